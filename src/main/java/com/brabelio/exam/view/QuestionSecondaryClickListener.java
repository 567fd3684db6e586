/*
 * On click, passes the QuestionView's questionId to its statusListener's onThemeChanged; nothing
 * happens when no status listener is set.
 */
package com.brabelio.exam.view;

import android.view.View;

class QuestionSecondaryClickListener implements View.OnClickListener {

	final QuestionView questionView;

	QuestionSecondaryClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		if(questionView.statusListener != null) {
			questionView.statusListener.onThemeChanged(questionView.questionId);
		}
	}
}
