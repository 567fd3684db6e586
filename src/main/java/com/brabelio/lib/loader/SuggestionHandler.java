/*
 * Parses message.obj as a string into an int via StringUtils.toInt and gives it to the suggestion
 * listener, unless no listener is set or the message is stale.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

/**
 * 问题反馈 Handler
 */
class SuggestionHandler extends Handler {
    final SuggestionRequest request;

    SuggestionHandler(SuggestionRequest spRequest) {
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
        request.listener.onSuggestionResult(StringUtils.toInt((Object) (String) message.obj));
    }
}
