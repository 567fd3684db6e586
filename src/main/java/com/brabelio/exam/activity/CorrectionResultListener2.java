/*
 * Reports the outcome of a correction submission from the question detail screen as a toast: the
 * error message on failure, or a thank-you note on success whatever the status code. The start
 * event is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.CorrectionTask;
import com.brabelio.lib.util.AppUtil;

class CorrectionResultListener2 implements CorrectionTask.CorrectionListener {

    final CorrectionSubmitListener parentListener;

    CorrectionResultListener2(CorrectionSubmitListener parentListener) {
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
    public void onSuccess(int statusCode) {
        AppUtil.showToast(parentListener.activity.app, "感谢您的纠错反馈,我们已经收到反馈.");
    }
}
