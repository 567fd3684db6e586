/*
 * Routes LoginTask events to LoginFragment. onFinish only hides the progress, while errors also
 * toast and success reports the user.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.LoginTask;
import com.brabelio.lib.util.AppUtil;

class LoginResultCallback implements LoginTask.LoginTaskListener {
	final LoginFragment fragment;

	LoginResultCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String error) {
		fragment.hideProgress();
		AppUtil.showToast(fragment.activity, error);
	}

	@Override
	public void onFinish() {
		fragment.hideProgress();
	}

	@Override
	public void onProgress(String info) {
		fragment.showProgress( info);
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		// The user id is toasted first, then the activity's onLoginSuccess runs with true, and
		// only then the optional loginListener, so the activity is notified before the listener.
		fragment.hideProgress();
		AppUtil.showToast(fragment.activity, "登录成功,用户ID:" + userInfo.getId());
		fragment.activity.onLoginSuccess(userInfo, true);
		if (fragment.loginListener != null) {
			fragment.loginListener.onLoginSuccess(userInfo);
		}
	}

}
