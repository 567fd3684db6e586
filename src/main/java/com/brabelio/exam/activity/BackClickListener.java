/*
 * Click handler that ends the current practice session by passing the tap to the question screen's
 * finishPractice.
 */
package com.brabelio.exam.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    BackClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishPractice();
    }
}
