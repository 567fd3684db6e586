/*
 * Inserts the current question's answer at the note input's cursor; question must already be set
 * by showInActivity.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	AnswerClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.insertText(popup.question.getQuestionAnswer());
	}
}
