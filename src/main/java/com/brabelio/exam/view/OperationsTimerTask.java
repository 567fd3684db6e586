/*
 * Timer task that posts a message with what set to 1 to the operations handler, so the update runs
 * on the handler's thread instead of the timer thread.
 */
package com.brabelio.exam.view;

import android.os.Message;

import java.util.TimerTask;

class OperationsTimerTask extends TimerTask {
    final Operations operations;

    OperationsTimerTask(Operations operations) {
        this.operations = operations;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        this.operations.handler.sendMessage(message);
    }
}
