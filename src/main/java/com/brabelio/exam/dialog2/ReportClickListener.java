/*
 * Sends the stored question index to the listener's report callback; the report button is shown
 * only in chapter mode.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class ReportClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	ReportClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.optionListener != null) {
			popup.optionListener.onReport(popup.questionIndex);
		}
	}

}
