/*
 * On click, retries loading the CommentView's current page, but only when no comments are shown
 * yet; otherwise the click does nothing.
 */
package com.brabelio.exam.view;

import android.view.View;

class CommentRetryClickListener implements View.OnClickListener {

	final CommentView commentView;

	CommentRetryClickListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onClick(View v) {
		if (commentView.comments.size() == 0) {
			commentView.loadComments(commentView.pageIndex, false);
		}
	}
}
