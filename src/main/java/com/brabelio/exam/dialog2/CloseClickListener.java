/*
 * Dismisses the answer card when its close button is tapped.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final AnswerCardPopup popup;

	CloseClickListener(AnswerCardPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
