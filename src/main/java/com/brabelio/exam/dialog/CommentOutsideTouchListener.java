/*
 * Dismisses the comment dialog when a finger lifts above the top edge of the bottom bar, and
 * consumes every touch on the dialog's root view.
 */
package com.brabelio.exam.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.brabelio.exam.R;

class CommentOutsideTouchListener implements View.OnTouchListener {

	final CommentDialogFragment commentFragment;
	
	CommentOutsideTouchListener(CommentDialogFragment commentFragment) {
		this.commentFragment = commentFragment;
	}
	
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

		int bottomHeight = commentFragment.view.findViewById(R.id.sl_comm_bot).getTop();

		int y = (int) paramMotionEvent.getY();
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
			if (y < bottomHeight) {
				commentFragment.dismiss();
			}
		}
		// Returning true for every action, including ACTION_DOWN, is what lets the later ACTION_UP
		// reach this listener.
		return true;
	}
}
