package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * Sends only the question id and page.
 */
class CommentListParams extends HashMap<String, String> {
	final CommentListLoader loader;

	CommentListParams(CommentListLoader loader) {
		this.loader = loader;

		put("question_id", String.valueOf(loader.questionId));
		put("page", String.valueOf(loader.page));
	}
}
