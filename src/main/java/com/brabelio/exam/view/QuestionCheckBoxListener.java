/*
 * When a checkbox becomes checked and the question's finished button is not visible, submits the
 * QuestionView's answer with true. Unchecking does nothing.
 */
package com.brabelio.exam.view;

import android.view.View;

class QuestionCheckBoxListener implements ImageCheckBox.CheckBoxClickListener {

	final QuestionView questionView;

	QuestionCheckBoxListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onCheckBoxClick(ImageCheckBox checkBox) {
		if (checkBox.isChecked() && questionView.finishedButton.getVisibility() != View.VISIBLE) {
			questionView.submit(true);
		}
	}
}
