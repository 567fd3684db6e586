/*
 * Timer task that, on each run while the question screen is resumed, posts a new message with what
 * = 1 to the given handler, so the handler's thread does the work.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
    final QuestionActivity activity;
    final Handler handler;

    TimerTickTask(QuestionActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Ticks that arrive while the screen is paused are dropped, not queued.
        if (activity.resumed) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

    }
}
