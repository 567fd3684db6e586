/*
 * Single-entry request map holding the loader's code under "code".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CouponBindParams extends HashMap<String, String> {
	final CouponBindLoader owner;

	CouponBindParams(CouponBindLoader owner) {
		super();
		this.owner = owner;
		put("code", owner.code);
	}
}
