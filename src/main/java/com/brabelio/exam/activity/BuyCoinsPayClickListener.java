/*
 * Decides how the main pay button pays. Three payment flags on the activity are checked in a fixed
 * order, and the first one that is set picks the pay type string sent to createOrder with the
 * selected price id. When no flag is set, the plain "wechat" type is used, but only if
 * FrameworkBroadcastReceiver reports the payment component as installed. Otherwise a confirm popup
 * offers to install it.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.util.LogUtil;

/**
 * 点击支付按钮的回调
 */
class BuyCoinsPayClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    BuyCoinsPayClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If several flags are set, the earliest one in this chain wins.
        if (activity.useHeepayWechatH5Flag) {//微信H5
            activity.createOrder(String.valueOf(activity.selectedPrice), "heepay_wechat_h5");
        } else if (activity.useWechatH5Flag) {//微信H5
            activity.createOrder(String.valueOf(activity.selectedPrice), "wechat_h5");
        } else if (activity.useWechatPay) {//威富通
            activity.createOrder(String.valueOf(activity.selectedPrice), "weifutong");
        } else {
            LogUtil.error("未打开威富通");
            if (!FrameworkBroadcastReceiver.isInstalled(activity)) {
                ConfirmPopup popup = new ConfirmPopup(activity.appContext);
                popup.setMessage("微信支付需要初始化安装支付组件，请放心使用！");
                popup.setLeftText("安装");
                popup.setRightText("取消");
                popup.setListener(new WechatInstallDialogCallback(this));
                popup.showInActivity3(activity);
            } else {
                // Any exception from creating the order is printed and then dropped, so the click
                // ends without feedback.
                try {
                    activity.createOrder(String.valueOf(activity.selectedPrice), "wechat");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
