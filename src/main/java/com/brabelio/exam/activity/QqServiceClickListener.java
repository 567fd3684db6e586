/*
 * Click listener that passes the activity's serviceQq to AppUtil.openQqChat, reading the field at
 * click time so later changes are used.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.util.AppUtil;

/**
 * Opens a QQ chat with the customer service number shown on the QR payment screen.
 */
class QqServiceClickListener implements View.OnClickListener {
    final WechatQrActivity activity;

    QqServiceClickListener(WechatQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openQqChat(activity, activity.serviceQq);
    }
}
