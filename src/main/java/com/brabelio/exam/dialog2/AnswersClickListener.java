/*
 * Inserts the question's answer options, with each "@" turned into a CRLF line break, so "A@B"
 * becomes two lines, "A" and "B".
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class AnswersClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	AnswersClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.insertText(popup.question.getAnswers().replace("@", "\r\n"));
	}
}
