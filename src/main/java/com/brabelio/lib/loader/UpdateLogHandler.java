/*
 * Takes update-log messages on the Looper of the thread that created it. Any message that
 * handleCommonMessage does not consume is cast to an UpdateLogList and given to onUpdateLogLoaded.
 * Nothing is cached here.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UpdateLogList;

class UpdateLogHandler extends Handler {
    final UpdateLogLoader loader;

    UpdateLogHandler(UpdateLogLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.loader.listener != null) {
            if (!this.loader.handleCommonMessage(this.loader.listener, message)) {
                UpdateLogList list = (UpdateLogList) message.obj;
                this.loader.listener.onUpdateLogLoaded(list);
            }
        }
    }
}
