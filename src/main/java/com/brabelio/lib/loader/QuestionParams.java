/*
 * Builds the question download request from the loader's category and page, and always asks for
 * auto answers with the value "1".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class QuestionParams extends HashMap<String, String> {
	final QuestionListLoader owner;

	QuestionParams(QuestionListLoader paramQuestionListLoader) {
		owner = paramQuestionListLoader;
		put("catId", String.valueOf(owner.categoryId));
		put("page", String.valueOf(owner.page));
		put("auto_answers", "1");
	}
}
