/*
 * Shows an analysis request's result by toasting the message received on error or on result,
 * through the owning submit callback's activity; the start notice is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.AnalysisRequest;
import com.brabelio.lib.util.AppUtil;

class SubmitRecordListener implements AnalysisRequest.AnalysisListener {
    final SubmitRecordCallback submitCallback;

    SubmitRecordListener(SubmitRecordCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onStart(String msg) {

    }

    @Override
    public void onError(String msg) {
        AppUtil.showToast(submitCallback.activity.context, msg);
    }

    @Override
    public void onAnalysisResult(String msg) {
        AppUtil.showToast(submitCallback.activity.context, msg);
    }
}
