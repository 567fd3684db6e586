/*
 * Dismisses the feedback popup when its option root layout is clicked, as wired in bindListeners.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

	final FeedbackPopupWindow popup;
	
	CloseClickListener2(FeedbackPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View paramView) {
		
		popup.dismiss();
	}
}
