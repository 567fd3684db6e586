/*
 * Request map holding the sender's contact and actions values.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class PhoneCodeParams extends HashMap<String, String> {

	final PhoneCodeSender owner;

	PhoneCodeParams(PhoneCodeSender pcl) {
		owner = pcl;
		put("contact", owner.contact);
		put("actions", owner.actions);
	}
}
