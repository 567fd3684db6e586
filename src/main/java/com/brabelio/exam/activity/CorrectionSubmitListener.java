/*
 * Receives feedback from the detail screen's feedback popup and submits it as a correction task
 * for the question, with the chosen category and text. Results are reported through
 * CorrectionResultListener2.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.FeedbackPopupWindow;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.CorrectionTask;

class CorrectionSubmitListener implements FeedbackPopupWindow.FeedbackCallback {

    final QuestionDetailActivity activity;

    CorrectionSubmitListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Question question, String category, String content) {
        CorrectionTask task = new CorrectionTask(activity.app, question, category, content);
        task.setListener(new CorrectionResultListener2(this));
        task.submit();
    }
}
