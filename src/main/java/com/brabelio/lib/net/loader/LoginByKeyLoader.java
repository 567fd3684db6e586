/*
 * Adds phone and code to the inherited params and sends action login_by_key; results reach a
 * LoginListener set through the parent's setListener.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.core.AppContext;

/**
 * Signs in with a phone number and the code sent to it by user/get_phone_code with action
 * login_by_key (user/login_by_key).
 */
public class LoginByKeyLoader extends LoginLoader {

	public LoginByKeyLoader(AppContext context, String phone, String code) {
		super(context, "login_by_key");
		params.put("phone", phone);
		params.put("code", code);
	}
}
