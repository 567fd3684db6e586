/*
 * Connects an AutoLoginTask to LoginFragment. Progress always shows a fixed auto-login message,
 * whatever info the task passes. An error only hides the progress, with no toast, and success
 * hands the user to handleLoginResult.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.AutoLoginTask;

class AutoLoginCallback implements AutoLoginTask.AutoLoginListener {
	final LoginFragment fragment;

	AutoLoginCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgress(String info) {
		fragment.showProgress("正在自动登录");
	}

	@Override
	public void onError(String error) {
		fragment.hideProgress();
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		fragment.hideProgress();
		fragment.handleLoginResult(userInfo);
	}

}
