/*
 * Shows the answer card popup for the question screen, creating and theming it on the first tap
 * and reusing that instance afterwards, so a later theme change is not applied here.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.dialog2.AnswerCardPopup;

class ShowDialogClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    ShowDialogClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.answerCardPopup == null) {
            activity.answerCardPopup = new AnswerCardPopup(activity);
            activity.answerCardPopup.setTheme(activity.theme);
        }
        activity.answerCardPopup.showInActivity2(activity);
    }
}
