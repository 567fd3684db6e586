/*
 * Handles the two buttons of the prompt shown when a question's answer is unavailable. The left
 * button leads to buying the golden key unless the user already has it, and the right button
 * shares the question. Both dismiss the popup held in the activity's detailLoader.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.widget.Button;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.util.AppUtil;

class DetailBuyDialogListener implements ConfirmPopup.ConfirmListener {

    final DetailViewListener parentListener;

    DetailBuyDialogListener(DetailViewListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onLeftClick(Button leftBtn) {
        parentListener.activity.detailLoader.dismiss();
        // A missing user, or a user without the golden key, goes to the purchase screen; only a
        // logged-in key holder gets the already-owned toast.
        if (parentListener.activity.app.getCurrentUser() == null || !parentListener.activity.app.isGoldenKey()) {
            Intent intent = new Intent(parentListener.activity, BuyCoinsActivity.class);
            parentListener.activity.startActivity(intent);
        }else{
            AppUtil.showToast(parentListener.activity.app, "您已拥有金钥匙！");
        }

    }

    @Override
    public void onRightClick(Button rightButton) {
        // The share link combines the question hash, question id and current user id.
        String url = "http://www.question-share.example/" + parentListener.activity.question.getHash() + "-" + parentListener.activity.question.getId() + "-" + parentListener.activity.app.getUserId() + ".html";
        FrameworkBroadcastReceiver.share(parentListener.activity, parentListener.activity.question.getSubject(), parentListener.activity.question.getSubject(), url, "wechat", 1);
        parentListener.activity.detailLoader.dismiss();
    }
}
