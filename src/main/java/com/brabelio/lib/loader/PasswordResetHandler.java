/*
 * Tells the password-reset listener that the request finished, ignoring message.obj, unless there
 * is no listener or the request reports the message as stale.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

/**
 * 找回密码 Handler
 */
class PasswordResetHandler extends Handler {
    final PasswordResetRequest request;

    PasswordResetHandler(PasswordResetRequest spRequest) {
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
        request.listener.onPasswordResetDone();
    }
}
