/*
 * Runs on the handler's thread. A message that dispatch does not use up carries the analysis text,
 * which is passed to onAnalysisLoaded.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

/**
 * 把解析结果交给 listener
 */
class QuestionAnalysisHandler extends Handler {
    final QuestionAnalysisLoader loader;

    QuestionAnalysisHandler(QuestionAnalysisLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener the message is dropped.
        if (loader.listener == null || loader.dispatch(loader.listener, msg)) {
            return;
        }
        loader.listener.onAnalysisLoaded((String) msg.obj);
    }
}
