/*
 * Handles the left button of a confirm popup on the question screen. It either opens the coin
 * purchase screen or loads the current question's analysis; the confirm and right-button callbacks
 * do nothing.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.util.AppUtil;

class BuyCoinsButtonListener implements ConfirmPopup.ConfirmListener {
    final QuestionActivity activity;

    BuyCoinsButtonListener(QuestionActivity activity) {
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
        // The button's own label picks the action, so changing that label in the popup changes
        // which branch runs.
        if (button.getText().toString().equals("充值购买")) {
            Intent buy = new Intent(activity.context, BuyCoinsActivity.class);
            activity.startActivity(buy);
        } else if (activity.currentQuestion == null) {
            AppUtil.showToast(activity.context, "未发现试题");
        } else {
            activity.loadAnalysis();
        }
    }
}
