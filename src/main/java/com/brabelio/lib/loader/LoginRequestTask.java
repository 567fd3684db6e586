/*
 * Sends the WeChat authorisation code to the wechat_login action and reports through a
 * LoginRequestListener.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.core.AppContext;

/**
 * Signs in with the authorisation code the WeChat sign-in returned (user/wechat_login).
 */
public class LoginRequestTask extends LoginLoader {

	public interface LoginRequestListener extends ProgressListener {
	}

	public LoginRequestTask(AppContext context, String code) {
		super(context, "wechat_login");
		params.put("code", code);
	}

	/**
	 * An overload, not an override: it sets only the ProgressListener, so a Callback set through
	 * the inherited setter still fires as well.
	 */
	public void setCallback(LoginRequestListener listener) {
		this.progressListener = listener;
	}
}
