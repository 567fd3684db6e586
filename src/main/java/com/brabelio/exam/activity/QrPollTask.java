/*
 * Runs on the Timer's background thread, so it only posts message 1 to the activity's handler
 * instead of calling the activity directly.
 */
package com.brabelio.exam.activity;

import java.util.TimerTask;

/**
 * Timer tick that asks the screen's handler to query the order status.
 */
class QrPollTask extends TimerTask {
    final WechatQrActivity activity;

    QrPollTask(WechatQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
