/*
 * Empty parameter map sent with the Goldenkey status request.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class GoldenkeyParams extends HashMap<String, String> {

	final GoldenkeyLoader owner;

	GoldenkeyParams(GoldenkeyLoader ql) {
		owner = ql;
	}
}
