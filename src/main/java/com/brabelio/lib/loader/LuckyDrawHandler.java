/*
 * Converts the string in message.obj to an int with StringUtils.toInt and passes it to the
 * lucky-draw listener, skipping delivery when no listener is set or the message is stale.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

/**
 * 幸运大抽奖 Handler
 */
class LuckyDrawHandler extends Handler {
    final LuckyDrawRequest request;

    LuckyDrawHandler(LuckyDrawRequest spRequest) {
        super();
        request = spRequest;
    }

    @Override
    public void handleMessage(Message message) {
        if (request.listener == null) {
            return;
        }
        if (request.isStale(request.listener, message)) {
            return;
        }
        // The (Object) cast selects the toInt(Object) overload.
        request.listener.onLuckyDrawResult(StringUtils.toInt((Object) (String) message.obj));
    }
}
