/*
 * Dismisses the answer card when its root layout is tapped.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class RootClickListener implements View.OnClickListener {
	final AnswerCardPopup popup;

	RootClickListener(AnswerCardPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
