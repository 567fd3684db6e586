/*
 * Takes the unbind thread's messages on the Looper of the thread that created it. Any message that
 * handleCommonMessage does not consume is cast to a Goldenkey and passed to onGoldenkeyUnbound.
 * With no listener set, every message is dropped.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Goldenkey;

class GoldenkeyUnbindHandler extends Handler {
    final GoldenkeyUnbindLoader loader;

    GoldenkeyUnbindHandler(GoldenkeyUnbindLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.loader.listener != null) {
            if (!this.loader.handleCommonMessage(this.loader.listener, message)) {
                Goldenkey goldenkey= (Goldenkey) message.obj;
                this.loader.listener.onGoldenkeyUnbound(goldenkey);
            }
        }
    }
}
