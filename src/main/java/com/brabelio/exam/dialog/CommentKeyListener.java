/*
 * Dismisses the comment dialog when Back reaches the comment input and reports that key as
 * consumed; every other key returns false, so the input handles it normally.
 */
package com.brabelio.exam.dialog;

import android.view.KeyEvent;
import android.view.View;

class CommentKeyListener implements View.OnKeyListener {
	
	final CommentDialogFragment commentFragment;
	
	CommentKeyListener(CommentDialogFragment commentFragment) {
		
		this.commentFragment = commentFragment;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		boolean result = false;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			commentFragment.dismiss();
			result = true;
		}
		return result;
	}

}
