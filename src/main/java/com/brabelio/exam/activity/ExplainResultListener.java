/*
 * Shows the result of an analysis submission as a toast: the error message on failure, or the
 * returned content on success. The start event is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.QuestionAnalysisLoader;
import com.brabelio.lib.util.AppUtil;

class ExplainResultListener implements QuestionAnalysisLoader.QuestionAnalysisListener {

    final ExplainRequestListener parentListener;

    ExplainResultListener(ExplainRequestListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onStart(String msg) {

    }

    @Override
    public void onError(String msg) {
        AppUtil.showToast(parentListener.activity.app, msg);
    }

    @Override
    public void onAnalysisLoaded(String content) {
        AppUtil.showToast(parentListener.activity.app, content);
    }


}
