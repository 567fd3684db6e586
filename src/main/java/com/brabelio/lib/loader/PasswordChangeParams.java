/*
 * POST body for the password change: the owner's username and password under those keys.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class PasswordChangeParams extends HashMap<String, String> {
	final PasswordChangeLoader owner;

	PasswordChangeParams(PasswordChangeLoader owner) {
		super();
		this.owner = owner;
		put("username", owner.username);
		put("password", owner.password);
	}
}
