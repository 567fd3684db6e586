/*
 * Holds an empty parameter map for the sign-in list request; it keeps a reference to the loader
 * but adds no entries.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SignInListParams extends HashMap<String, String> {
	final SignInListLoader owner;

	SignInListParams(SignInListLoader paramSignInListLoader) {
		this.owner = paramSignInListLoader;
	}
}
