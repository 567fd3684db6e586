/*
 * Restarts the practice with restartPractice(false) when the popup's left button is pressed,
 * unlike the redo menu action, which passes true; confirm and the right button do nothing.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;

class ResetListener implements ConfirmPopup.ConfirmListener {
    final QuestionActivity activity;

    ResetListener(QuestionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onConfirm() {

    }

    @Override
    public void onRightClick(Button button) {

    }

    @Override
    public void onLeftClick(Button button) {
        activity.restartPractice(false);
    }
}
