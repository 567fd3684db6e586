/*
 * Any message, whatever its what value, triggers one checkOrderStatus call on the activity.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the order status query on the main thread for each poll tick.
 */
class QrPollHandler extends Handler {
    final WechatQrActivity activity;

    QrPollHandler(WechatQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.checkOrderStatus();
    }
}
