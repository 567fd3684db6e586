/*
 * Shows the result of an error report as a toast: the task's message on error and a fixed
 * thank-you text on success, ignoring the start notice and the success count.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.CorrectionTask;
import com.brabelio.lib.util.AppUtil;

class ErrorReportListener implements CorrectionTask.CorrectionListener {
    final ErrorReportCallback reportCallback;

    ErrorReportListener(ErrorReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    @Override
    public void onStart(String msg) {

    }

    @Override
    public void onError(String msg) {
        AppUtil.showToast(reportCallback.activity.context, msg);
    }

    @Override
    public void onSuccess(int cnt) {
        AppUtil.showToast(reportCallback.activity.context, "感谢您的纠错反馈,我们已经收到反馈.");
    }
}
