/*
 * Checks the comment text when the submit button is clicked: empty input shows a short toast, and
 * anything else goes to the fragment's submitComment.
 */
package com.brabelio.exam.dialog;

import android.view.View;
import android.widget.Toast;

import com.brabelio.lib.util.StringUtils;

class CommentSubmitListener implements View.OnClickListener {

	final CommentDialogFragment commentFragment;
	
	CommentSubmitListener(CommentDialogFragment commentFragment) {
		this.commentFragment = commentFragment;
	}
	
	@Override
	public void onClick(View paramView) {
		
		// Trimming makes whitespace-only input count as empty.
		String comment = commentFragment.commentInput.getText().toString().trim();
		if (StringUtils.isEmpty(comment)) {
			Toast.makeText(commentFragment.context, "请输入评论内容", Toast.LENGTH_SHORT).show();
		} else {
			commentFragment.submitComment();
		}
	}
}
