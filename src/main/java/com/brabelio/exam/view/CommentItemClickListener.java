/*
 * Click handler for a comment row's best button that asks its CommentItemView to send a vote of
 * type 1.
 */
package com.brabelio.exam.view;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {

	final CommentItemView commentItemView;
	CommentItemClickListener(CommentItemView view) {
		this.commentItemView = view;
	}

	@Override
	public void onClick(View v) {
		commentItemView.requestVote(1);
	}
}
