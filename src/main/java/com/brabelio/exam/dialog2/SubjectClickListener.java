/*
 * Inserts the current question's subject at the note input's cursor; relies on showInActivity
 * having set question.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class SubjectClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	SubjectClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.insertText(popup.question.getSubject());
	}
}
