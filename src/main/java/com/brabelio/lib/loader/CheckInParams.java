/*
 * Empty parameter map for the check-in request; it keeps a reference to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CheckInParams extends HashMap<String, String> {
	final CheckInLoader owner;

	CheckInParams(CheckInLoader owner) {
		super();
		this.owner = owner;
	}
}
