/*
 * Single-entry request map sending the loader's info under "error_info".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class ErrorLogParams extends HashMap<String, String> {
	final ErrorLogRequest owner;

	ErrorLogParams(ErrorLogRequest owner) {
		super();
		this.owner = owner;
		put("error_info", owner.info);
	}
}
