/*
 * Request parameters of CommentSubmitLoader: question_id turned into a string, and comment_content
 * as given.
 */
package com.brabelio.lib.net.loader;

import java.util.HashMap;

class CommentSubmitParams extends HashMap<String, String> {
	final CommentSubmitLoader owner;

	CommentSubmitParams(CommentSubmitLoader owner) {
		super();
		this.owner = owner;
		put("question_id", String.valueOf(owner.questionId));
		put("comment_content", owner.content);
	}
}
