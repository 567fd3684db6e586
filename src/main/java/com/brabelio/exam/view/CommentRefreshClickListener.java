/*
 * Unless a load is running, a click empties the comment list, refreshes the adapter, resets
 * pageIndex to 1 and reloads that page with the refresh flag true.
 */
package com.brabelio.exam.view;

import android.view.View;

class CommentRefreshClickListener implements View.OnClickListener {

	final CommentView commentView;

	CommentRefreshClickListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onClick(View v) {
		if(!commentView.loading) {
			commentView.comments.clear();
			commentView.adapter.notifyDataSetChanged();
			commentView.pageIndex = 1;
			commentView.loadComments(commentView.pageIndex, true);
		}
	}
}
