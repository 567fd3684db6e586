/*
 * Calls restartPractice(true) on the activity behind the answer card, then dismisses the card.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final AnswerCardPopup popup;

	ClearClickListener(AnswerCardPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.activity.restartPractice(true);
		popup.dismiss();
	}
}
