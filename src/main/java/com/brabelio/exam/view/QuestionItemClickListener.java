package com.brabelio.exam.view;

import android.view.View;

/**
 * A click on the finish button submits the answer.
 */
class QuestionItemClickListener implements View.OnClickListener {
    final QuestionItemView view;

    QuestionItemClickListener(QuestionItemView questionItemView) {
        this.view = questionItemView;
    }

    @Override
    public void onClick(View view) {
        this.view.submit(true);
    }
}
