/*
 * Request map with the question id as decimal text, plus the category and content strings read
 * from the task.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CorrectionParams extends HashMap<String, String> {
	final CorrectionTask owner;

	CorrectionParams(CorrectionTask owner) {
		super();
		this.owner = owner;
		put("question_id", String.valueOf(owner.question.getId()));
		put("category", owner.category);
		put("content", owner.content);
	}
}
