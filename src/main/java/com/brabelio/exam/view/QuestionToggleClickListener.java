/*
 * Any click submits the QuestionView's answer with true, with no check on its current state.
 */
package com.brabelio.exam.view;

import android.view.View;

class QuestionToggleClickListener implements View.OnClickListener {

	final QuestionView questionView;

    QuestionToggleClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		questionView.submit(true);
	}
}
