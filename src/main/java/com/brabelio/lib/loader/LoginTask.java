/*
 * QQ sign-in built on LoginLoader. login reads the QQ session from AppContext on the request
 * thread and adds its open id and token to params before the shared POST. onFinish follows every
 * failure and every result.
 */
package com.brabelio.lib.loader;

import android.app.Activity;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.tencent.tauth.Tencent;

/**
 * QQ sign-in: sends the open id and access token of the QQ session to the server
 * (user/qq_login). Without a valid QQ session nothing is sent and the listener gets an error.
 */
public class LoginTask extends LoginLoader {

	public interface LoginTaskListener extends ProgressListener {
		public void onFinish();
	}

	LoginTaskListener listener;
	final Activity activity;

	public LoginTask(Activity activity) {
		super((AppContext) activity.getApplicationContext(), "qq_login");
		this.activity = activity;
	}

	public void setCallback(LoginTaskListener listener) {
		this.listener = listener;
		// The same object is held twice: as progressListener for the shared progress, error and
		// success calls, and as listener for onFinish.
		this.progressListener = listener;
	}

	@Override
	protected UserInfo login() {
		Tencent qqAuth = context.getQqAuth();
		if (qqAuth == null || !qqAuth.isSessionValid()) {
			// No request is sent; the returned UserInfo carries only this error message.
			UserInfo info = new UserInfo();
			info.setError_message("QQ授权失败,请稍候再试.");
			return info;
		}
		params.put("openid", qqAuth.getOpenId());
		params.put("access_token", qqAuth.getAccessToken());
		return super.login();
	}

	@Override
	protected void onFailure(String message) {
		super.onFailure(message);
		// onFinish comes after onError, so the listener sees the error first.
		if (listener != null) {
			listener.onFinish();
		}
	}

	@Override
	protected void onResult(UserInfo userInfo) {
		// onFinish comes after onSuccess, so the listener has the user before it finishes.
		super.onResult(userInfo);
		if (listener != null) {
			listener.onFinish();
		}
	}
}
