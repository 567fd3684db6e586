/*
 * Shows print-task progress on the print screen. Progress messages show the loading view, and an
 * error hides it and shows a toast. A result hides it and puts the URL into urlView, where the
 * share listener reads it.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.PrintTask;
import com.brabelio.lib.util.AppUtil;

class PrintGuardCallback implements PrintTask.PrintListener {
    private final PrintGuardActivity printGuardActivity;

    PrintGuardCallback(PrintGuardActivity printGuardActivity) {
        this.printGuardActivity = printGuardActivity;
    }

    @Override
    public void onPrinting(String message) {
        printGuardActivity.showLoading(message);
    }

    @Override
    public void onError(String error) {
        printGuardActivity.hideLoading();
        AppUtil.showToast(printGuardActivity.baseActivity, error);
    }

    @Override
    public void onPrintResult(String url) {
        printGuardActivity.hideLoading();
        printGuardActivity.urlView.setText(url);
    }
}
