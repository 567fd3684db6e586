/*
 * Builds the error-rate request parameters, copying minRate and catId from the loader as strings;
 * a minRate of 0 is sent as "0.0".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class ErrorRateParams extends HashMap<String, String> {
	final ErrorRateListLoader owner;

	ErrorRateParams(ErrorRateListLoader paramErrorRateListLoader) {
		owner = paramErrorRateListLoader;
		put("minRate", String.valueOf(owner.minRate));
		put("catId", String.valueOf(owner.catId));
	}
}
