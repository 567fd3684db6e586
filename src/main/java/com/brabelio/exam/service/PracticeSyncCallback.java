/*
 * Callback attached to practice uploads in CloudService. Its success, failure and progress
 * handlers are all empty, so upload results are not acted on.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.api.loader.PracticeSyncTask;

class PracticeSyncCallback implements PracticeSyncTask.Callback {

	final CloudService cloudService;

	PracticeSyncCallback(CloudService cloudService) {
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
