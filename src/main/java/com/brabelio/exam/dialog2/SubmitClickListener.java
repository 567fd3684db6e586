/*
 * Passes the question id, the full input text and the seconds since startTime to the listener,
 * then dismisses; a startTime of 1000 and a tap at 1045 give 45. Without a listener nothing
 * happens.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	SubmitClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		if (popup.listener != null) {
			popup.listener.onSubmit(popup.question.getId(), popup.analysisInput.getText().toString(), System.currentTimeMillis()/1000L - popup.startTime);
			popup.dismiss();
		}
	}
}
