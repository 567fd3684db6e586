/*
 * Empty click handler; registering it makes the result layout clickable, so taps on it are
 * consumed there.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
	final AnswerCardPopup popup;

	ResultClickListener(AnswerCardPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {

	}
}
