/*
 * Starts a "wechat" order for the selected price id only when the payment component is installed.
 * Otherwise it shows a confirm popup whose left button is the install action handled by
 * WechatComponentDialogCallback.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.dialog2.ConfirmPopup;

class WechatPayInstallCheckClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    WechatPayInstallCheckClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This path creates no order, so the user has to click again after installing.
        if (!FrameworkBroadcastReceiver.isInstalled(activity)) {
            ConfirmPopup popup = new ConfirmPopup(activity.appContext);
            popup.setMessage("微信支付需要初始化安装支付组件，请放心使用！");
            popup.setLeftText("安装");
            popup.setRightText("取消");
            popup.setListener(new WechatComponentDialogCallback(this));
            popup.showInActivity3(activity);
        } else {
            activity.createOrder(String.valueOf(activity.selectedPrice), "wechat");
        }
    }
}
