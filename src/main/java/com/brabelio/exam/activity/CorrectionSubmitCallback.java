/*
 * Turns a correction entered in the analysis popup into a QuestionAnalysisLoader request for that
 * question, attaches a listener that toasts the outcome, and submits it.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.AnalysisPopupWindow;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.QuestionAnalysisLoader;

class CorrectionSubmitCallback implements AnalysisPopupWindow.AnalysisSubmitListener {
    final QuestionActivity activity;

    CorrectionSubmitCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(final Question question, String correctionContent) {
        QuestionAnalysisLoader loader = new QuestionAnalysisLoader(activity.context,
                question, correctionContent);
        // The listener holds this callback, not the activity, and reaches the context through its
        // activity field.
        loader.setListener(new CorrectionResultListener(this));
        loader.submit();
    }
}
