/*
 * Request parameters for a comment vote: comment_id and vote_type, taken from the owning
 * CommentVoteLoader and turned into strings.
 */
package com.brabelio.lib.loader.task;

import java.util.HashMap;

class CommentVoteParams extends HashMap<String, String> {
	final CommentVoteLoader owner;

	CommentVoteParams(CommentVoteLoader owner) {
		super();
		this.owner = owner;
		put("comment_id", String.valueOf(owner.commentId));
		put("vote_type", String.valueOf(owner.voteType));
	}
}
