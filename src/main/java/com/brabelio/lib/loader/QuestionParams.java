package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * Adds no parameters, so neither categoryId nor page is sent with the request.
 */
class QuestionParams extends HashMap<String, String> {

	final QuestionListLoader owner;

	QuestionParams(QuestionListLoader qcl) {
		owner = qcl;
	}
}
