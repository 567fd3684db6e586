/*
 * Maps the feedback request's events onto the page. Start shows the dialog, and an error hides it
 * and toasts the message. Any result hides it, thanks the user and finishes the page, whatever the
 * result value is.
 */
package com.brabelio.lib.ui.activity.system;

import com.brabelio.lib.loader.SuggestionRequest;
import com.brabelio.lib.util.AppUtil;

/**
 * 反馈提交的结果：成功后提示并关闭页面，失败时提示原因。
 */
class FeedbackResultCallback implements SuggestionRequest.SuggestionListener {
	final FeedBackActivity activity;

	FeedbackResultCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String message) {
		activity.showProgress(message);
	}

	@Override
	public void onError(String message) {
		activity.hideProgress();
		AppUtil.showToast(activity.app, message);
	}

	@Override
	public void onSuggestionResult(int result) {
		activity.hideProgress();
		AppUtil.showToast(activity.app, "感谢您的反馈，我们会尽快处理！");
		activity.finish();
	}
}
