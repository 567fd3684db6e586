/*
 * When the question view is clicked, tells its status listener, if any, that the explanation was
 * opened.
 */
package com.brabelio.exam.view;

import android.view.View;

class QuestionClickListener implements View.OnClickListener {
    final QuestionView view;

    QuestionClickListener(QuestionView questionView) {
        this.view = questionView;
    }

    @Override
    public void onClick(View view) {
        if (this.view.statusListener != null) {
            this.view.statusListener.onExplainOpened();
        }
    }
}
