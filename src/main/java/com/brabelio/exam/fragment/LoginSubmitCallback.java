/*
 * Receives the result of the password login started by LoginSubmitClickListener and reaches
 * LoginFragment through that listener. Progress messages are shown as given. Errors hide the
 * progress and toast, and success hides it and defers to handleLoginResult.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.PasswordLoginTask;
import com.brabelio.lib.util.AppUtil;

class LoginSubmitCallback implements PasswordLoginTask.PasswordLoginListener {
	final LoginSubmitClickListener clickListener;

	LoginSubmitCallback(LoginSubmitClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onProgress(String status) {
		clickListener.fragment.showProgress( status);
	}

	@Override
	public void onError(String error) {
		clickListener.fragment.hideProgress();
		AppUtil.showToast(clickListener.fragment.activity, error);
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		clickListener.fragment.hideProgress();
		clickListener.fragment.handleLoginResult(userInfo);
	}

}
