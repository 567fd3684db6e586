/*
 * Turns a submission from the analysis popup into an AnalysisRequest carrying question id,
 * suggestion and cost, attaches a listener that toasts the result, then submits it.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.AnalysisPopup;
import com.brabelio.lib.loader.AnalysisRequest;

class SubmitRecordCallback implements AnalysisPopup.SubmitListener {
    final QuestionActivity activity;

    SubmitRecordCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(int questionId, String suggestion, long cost) {
        AnalysisRequest request = new AnalysisRequest(activity.context, questionId, suggestion, cost);
        request.setListener(new SubmitRecordListener(this));
        request.submit();
    }
}
