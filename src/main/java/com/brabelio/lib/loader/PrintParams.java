/*
 * POST body for print creation: print_type as decimal text and ext_info as given.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class PrintParams extends HashMap<String, String> {
	final PrintTask owner;

	PrintParams(PrintTask owner) {
		super();
		this.owner = owner;
		put("print_type", String.valueOf(owner.printType));
		put("ext_info", owner.extInfo);
	}
}
