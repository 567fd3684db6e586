/*
 * Takes the bind thread's messages on the Looper of the thread that created it. Any message that
 * handleCommonMessage does not consume is cast to a Goldenkey and passed to onGoldenkeyBound. With
 * no listener set, every message is dropped.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Goldenkey;

class GoldenkeyBindHandler extends Handler {
    final GoldenkeyBindLoader loader;

    GoldenkeyBindHandler(GoldenkeyBindLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.loader.listener != null) {
            if (!this.loader.handleCommonMessage(this.loader.listener, message)) {
                Goldenkey goldenkey= (Goldenkey) message.obj;
                this.loader.listener.onGoldenkeyBound(goldenkey);
            }
        }
    }
}
