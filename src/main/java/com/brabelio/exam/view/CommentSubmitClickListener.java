/*
 * On click, sends the input box text as a comment on the CommentView's current question. With no
 * question set, the click is ignored.
 */
package com.brabelio.exam.view;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {

	final CommentView commentView;

	CommentSubmitClickListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onClick(View v) {
		if(commentView.question != null) {
			commentView.submitComment(commentView.question.getId(), commentView.inputView.getText().toString());
		}
	}
}
