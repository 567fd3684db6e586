package com.brabelio.exam.view;

import android.view.View;

/**
 * Any click on the item shows the answer.
 */
class QuestionItemClickListener implements View.OnClickListener {
    final QuestionItemView view;

    QuestionItemClickListener(QuestionItemView questionItemView) {
        this.view = questionItemView;
    }

    @Override
    public void onClick(View view) {
        this.view.showAnswer(true);
    }
}
