/*
 * ConfirmPopup listener for UpdateLogActivity: onLeftClick downloads from upgradeUrl as it stands
 * at click time, while onConfirm and onRightClick are empty.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;

/**
 * The left button of the upgrade popup starts the apk download; the others do nothing.
 */
class UpdateConfirmCallback implements ConfirmPopup.ConfirmListener {
    final UpdateLogActivity activity;

    UpdateConfirmCallback(UpdateLogActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
    }

    public void onRightClick(Button button) {
    }

    public void onLeftClick(Button button) {
        activity.downloadApk(activity.upgradeUrl);
    }
}
