/*
 * Handles the upgrade popup: the left button starts downloading the apk from the activity's
 * updateUrl, and the other callbacks do nothing. Any exception from the download start is printed
 * and not shown to the user.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.dialog2.ConfirmPopup;

class UpgradeConfirmCallback implements ConfirmPopup.ConfirmListener {
    final UpgradeCheckCallback owner;

    UpgradeConfirmCallback(UpgradeCheckCallback owner) {
        this.owner = owner;
    }

    public void onConfirm() {
    }

    public void onRightClick(Button button) {
    }

    public void onLeftClick(Button button) {
        try {
            this.owner.activity.downloadApk(this.owner.activity.updateUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
