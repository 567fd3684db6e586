/*
 * On click, loads the CommentView's current page, but only while its comment list is empty; a list
 * that already has content is left alone.
 */
package com.brabelio.exam.view;

import android.view.View;

class CommentLoadClickListener implements View.OnClickListener {

	final CommentView commentView;

	CommentLoadClickListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onClick(View v) {
		if (commentView.comments.size() == 0) {
			commentView.loadComments(commentView.pageIndex, false);
		}
	}
}
