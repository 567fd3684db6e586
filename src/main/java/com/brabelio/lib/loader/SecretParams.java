/*
 * Parameter map for an ApiClient2 that carries a fixed app_sec entry.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SecretParams extends HashMap<String, String> {

	final ApiClient2 owner;

	SecretParams(ApiClient2 ac) {
		owner = ac;
		put("app_sec", "YOUR_APP_SECRET");
	}	
}
