/*
 * Callback attached to report uploads in CloudService. Every handler is empty, so success, failure
 * and progress go unhandled.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.api.loader.ReportSyncTask;

class ReportSyncCallback implements ReportSyncTask.Callback {

	final CloudService cloudService;

	ReportSyncCallback(CloudService cloudService) {
		this.cloudService = cloudService;
	}

	@Override
	public void onSuccess(String message) {

	}

	@Override
	public void onFailure(String message) {

	}

	@Override
	public void onProgress(int progress) {

	}

}
