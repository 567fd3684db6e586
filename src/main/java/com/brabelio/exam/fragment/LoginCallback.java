/*
 * Routes a LoginRequestTask's events to LoginFragment. Progress shows and errors hide the
 * progress, with errors toasted. On success with a user, the host activity's onLoginSuccess runs
 * before the optional loginListener is told.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.LoginRequestTask;
import com.brabelio.lib.util.AppUtil;

class LoginCallback implements LoginRequestTask.LoginRequestListener {
	final LoginFragment fragment;

	LoginCallback(LoginFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onProgress(String info) {
		fragment.showProgress( info);
	}

	@Override
	public void onError(String error) {
		fragment.hideProgress();
		AppUtil.showToast(fragment.activity, error);
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		fragment.hideProgress();
		// A null user still hides the progress, but otherwise ends silently, with no toast or
		// callback.
		if (userInfo != null) {
			AppUtil.showToast(fragment.activity, "登录成功,用户ID:" + userInfo.getId());
			fragment.activity.onLoginSuccess(userInfo, true);
			if (fragment.loginListener != null) {
				fragment.loginListener.onLoginSuccess(userInfo);
			}
		}
	}

}
