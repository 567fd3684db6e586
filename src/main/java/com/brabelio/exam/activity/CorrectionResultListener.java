/*
 * Shows the result of a correction submission by toasting the loader's message on error and on
 * completion, reaching the context through the owning submit callback's activity; the start notice
 * is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.QuestionAnalysisLoader;
import com.brabelio.lib.util.AppUtil;

class CorrectionResultListener implements QuestionAnalysisLoader.QuestionAnalysisListener {
    final CorrectionSubmitCallback correctionCallback;

    CorrectionResultListener(CorrectionSubmitCallback correctionCallback) {
        this.correctionCallback = correctionCallback;
    }

    @Override
    public void onStart(String msg) {

    }

    @Override
    public void onError(String msg) {
        AppUtil.showToast(correctionCallback.activity.context, msg);
    }

    @Override
    public void onAnalysisLoaded(String msg) {
        AppUtil.showToast(correctionCallback.activity.context, msg);
    }
}
