/*
 * Sends the question index stored by applyOptions to the listener's redo callback. It does nothing
 * without a listener.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class RedoClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	RedoClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.optionListener != null) {
			popup.optionListener.onRedo(popup.questionIndex);
		}
	}

}
