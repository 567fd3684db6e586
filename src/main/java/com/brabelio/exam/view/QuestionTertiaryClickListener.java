/*
 * On click, passes the QuestionView's questionId to its statusListener's onProgressChanged;
 * nothing happens when no status listener is set.
 */
package com.brabelio.exam.view;

import android.view.View;

class QuestionTertiaryClickListener implements View.OnClickListener {

	final QuestionView questionView;

	QuestionTertiaryClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		if(questionView.statusListener != null) {
			questionView.statusListener.onProgressChanged(questionView.questionId);
		}
	}
}
