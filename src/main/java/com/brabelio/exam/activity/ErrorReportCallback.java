/*
 * Sends an error report entered in the feedback popup as a CorrectionTask carrying the question,
 * title and content, with a listener that toasts the result.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.FeedbackPopupWindow;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.CorrectionTask;

class ErrorReportCallback implements FeedbackPopupWindow.FeedbackCallback {
    final QuestionActivity activity;

    ErrorReportCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Question question, String title, String content) {
        CorrectionTask task = new CorrectionTask(activity.context, question, title, content);
        // The listener holds this callback and reaches the screen's context through it.
        task.setListener(new ErrorReportListener(this));
        task.submit();
    }
}
