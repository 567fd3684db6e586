/*
 * Timer job that sends a what == 1 message to NoticeService's handler, which moves the notice
 * fetch off the Timer's background thread.
 */
package com.brabelio.exam.service;

import android.os.Message;

import java.util.TimerTask;

class NoticeTimerTask extends TimerTask {

    final NoticeService service;
    NoticeTimerTask(final NoticeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        service.handler.sendMessage(message);
    }
}
