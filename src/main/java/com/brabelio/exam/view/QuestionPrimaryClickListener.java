/*
 * On click, passes the QuestionView's questionId to its statusListener's onFontSizeChanged;
 * nothing happens when no status listener is set.
 */
package com.brabelio.exam.view;

import android.view.View;

class QuestionPrimaryClickListener implements View.OnClickListener {

	final QuestionView questionView;

	QuestionPrimaryClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		if(questionView.statusListener != null) {
			questionView.statusListener.onFontSizeChanged(questionView.questionId);
		}
	}
}
