/*
 * Calls NoticeService.fetchNotices on this handler's looper thread whenever a message with what ==
 * 1 arrives, such as those sent by NoticeTimerTask.
 */
package com.brabelio.exam.service;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
    final NoticeService service;

    NoticeHandler(NoticeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            service.fetchNotices();
        }
        super.handleMessage(msg);
    }
}
