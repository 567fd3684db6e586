/*
 * Receives the result of a vote request for one comment row. Success rebinds the row's
 * CommentItemView with the returned comment, an error is shown as a toast, and loading is ignored.
 */
package com.brabelio.exam.view;

import com.brabelio.lib.loader.task.CommentVoteLoader;
import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.util.AppUtil;

class CommentItemCallback implements CommentVoteLoader.Callback {
	final CommentItemView itemView;

	CommentItemCallback(CommentItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onLoading(String info) {

	}

	@Override
	public void onError(String error) {
		AppUtil.showToast(itemView.getContext(), error);
	}

	@Override
	public void onSuccess(Comment comment) {
		itemView.setComment(comment);
	}
}
