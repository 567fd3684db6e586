/*
 * Runs QuestionActivity.loadAnalysis when clicked; all the work happens there.
 */
package com.brabelio.exam.activity;

import android.view.View;

class QuestionSubmitClickListener implements View.OnClickListener {
    private final QuestionActivity questionActivity;

    QuestionSubmitClickListener(QuestionActivity questionActivity) {
        this.questionActivity = questionActivity;
    }

    @Override
    public void onClick(View view) {
        questionActivity.loadAnalysis();
    }
}
