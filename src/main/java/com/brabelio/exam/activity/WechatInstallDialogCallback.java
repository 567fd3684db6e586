/*
 * Handles the left button of the install prompt raised by BuyCoinsPayClickListener. It always
 * starts the payment component install, with no brand check, and the other buttons do nothing.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.dialog2.ConfirmPopup;

class WechatInstallDialogCallback implements ConfirmPopup.ConfirmListener {
    final BuyCoinsPayClickListener owner;

    WechatInstallDialogCallback(BuyCoinsPayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onRightClick(Button button) {

    }

    @Override
    public void onLeftClick(Button button) {
        FrameworkBroadcastReceiver.installFramework(owner.activity);
    }
}
