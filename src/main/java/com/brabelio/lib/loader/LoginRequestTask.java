package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;

/**
 * Signs in with the authorisation code the WeChat sign-in returned (user/wechat_login).
 */
public class LoginRequestTask extends LoginLoader {

	public interface LoginRequestListener {
		public void onProgress(String message);

		public void onError(String message);

		public void onSuccess(UserInfo userInfo);
	}

	LoginRequestListener listener;

	public LoginRequestTask(AppContext context, String code) {
		super(context, "wechat_login");
		params.put("code", code);
	}

	public void setCallback(LoginRequestListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLoading(String message) {
		if (listener != null) {
			listener.onProgress(message);
		}
	}

	@Override
	protected void onFailure(String message) {
		if (listener != null) {
			listener.onError(message);
		}
	}

	@Override
	protected void onResult(UserInfo userInfo) {
		if (listener != null) {
			listener.onSuccess(userInfo);
		}
	}
}
