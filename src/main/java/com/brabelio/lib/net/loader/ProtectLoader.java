/*
 * Sends action protect through the base login loader, with true_name, phone and code added to its
 * params and needLogin set before any request is made.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.core.AppContext;

/**
 * Binds a real name and a phone number, confirmed by the code sent with action protect, to the
 * current user (user/protect); the server answers with the updated user.
 */
public class ProtectLoader extends com.brabelio.lib.loader.LoginLoader {

	public ProtectLoader(AppContext context, String trueName, String phone, String code) {
		super(context, "protect");
		this.needLogin = true;
		params.put("true_name", trueName);
		params.put("phone", phone);
		params.put("code", code);
	}
}
