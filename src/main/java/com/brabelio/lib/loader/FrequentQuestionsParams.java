/*
 * Request parameter map for the frequent questions call; it adds no entries.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class FrequentQuestionsParams extends HashMap<String, String> {

	final FrequentQuestionsLoader owner;

	FrequentQuestionsParams(FrequentQuestionsLoader ql) {
		owner = ql;
	}
}
