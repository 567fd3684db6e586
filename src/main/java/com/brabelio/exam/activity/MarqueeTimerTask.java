/*
 * Runs on the timer's thread and only sends a message to the activity's refreshHandler. The ticker
 * views are therefore changed on the handler's thread, not the timer's.
 */
package com.brabelio.exam.activity;

import android.os.Message;

import java.util.TimerTask;

class MarqueeTimerTask extends TimerTask {
    final BuyCoinsActivity activity;

    MarqueeTimerTask(BuyCoinsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.refreshHandler.sendMessage(msg);
    }
}
