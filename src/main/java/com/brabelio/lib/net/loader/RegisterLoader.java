/*
 * Sends action register through the base login loader, adding username, phone and recommended_user
 * to its inherited params; the answer arrives through that loader's result hooks.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.core.AppContext;

/**
 * Registers a new account (user/register); the server answers with the new user, password
 * included, which the caller saves as the logged-in user.
 */
public class RegisterLoader extends com.brabelio.lib.loader.LoginLoader {

	public RegisterLoader(AppContext context, String username, String phone, String recommendedUser) {
		super(context, "register");
		params.put("username", username);
		params.put("phone", phone);
		params.put("recommended_user", recommendedUser);
	}
}
