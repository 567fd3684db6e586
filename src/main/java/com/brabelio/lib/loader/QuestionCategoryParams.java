/*
 * Empty parameter map for the question category request.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class QuestionCategoryParams extends HashMap<String, String> {

	final QuestionCategoryLoader owner;

	QuestionCategoryParams(QuestionCategoryLoader qcl) {
		owner = qcl;
	}
}
