/*
 * Sends every click on the submit button to the page's submit, so each click starts a new request.
 */
package com.brabelio.lib.ui.activity.system;

import android.view.View;

/**
 * 提交按钮
 */
class FeedbackSubmitClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedbackSubmitClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
