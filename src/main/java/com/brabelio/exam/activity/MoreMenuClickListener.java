/*
 * Opens the practice options popup for the question screen. The popup is built once, on the first
 * tap, with the screen's current settings, its theme and a MenuActionListener. On every tap it is
 * then pointed at the current question and shown.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.dialog2.PracticeOptionPopup;

class MoreMenuClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    MoreMenuClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Options are applied only when the popup is built, and later taps reuse that instance;
        // report must be non-null on the first tap because its id is read here.
        if (activity.practiceOptionPopup == null) {
            activity.practiceOptionPopup = new PracticeOptionPopup(activity.context);
            activity.practiceOptionPopup.applyOptions(activity.autoNextFlag,
                    activity.resumeLastFlag,
                    0, activity.practiceType, activity.report.getId(),
                    activity.autoRemoveError, activity.autoRemoveErrorTimes);
            activity.practiceOptionPopup.setTheme(activity.theme);
            activity.practiceOptionPopup.setOptionListener(new MenuActionListener(this));
        }
        activity.practiceOptionPopup.setQuestion(activity.currentQuestion);
        activity.practiceOptionPopup.showAt(activity);
    }
}
