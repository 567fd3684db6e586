package com.brabelio.lib.net.loader;

import com.brabelio.lib.core.AppContext;

/**
 * Registers a new account (user/register) with the password the user typed; the server answers
 * with the new user, which the caller saves as the logged-in user.
 */
public class RegisterLoader extends com.brabelio.lib.loader.LoginLoader {

	public RegisterLoader(AppContext context, String username, String password, String recommendedUser) {
		super(context, "register");
		params.put("username", username);
		params.put("password", password);
		params.put("recommended_user", recommendedUser);
	}
}
