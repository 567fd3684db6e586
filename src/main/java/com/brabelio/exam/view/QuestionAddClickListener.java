/*
 * When the question view is clicked, reports a page navigation to its question id to the view's
 * status listener, if one is set.
 */
package com.brabelio.exam.view;

import android.view.View;

class QuestionAddClickListener implements View.OnClickListener {
    final QuestionView view;

    QuestionAddClickListener(QuestionView questionView) {
        this.view = questionView;
    }

    @Override
    public void onClick(View view) {
        if (this.view.statusListener != null) {
            this.view.statusListener.onPageNavigated(this.view.questionId);
        }
    }
}
