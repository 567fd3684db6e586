/*
 * Runs on the main thread. It warns the user, opens the error page, then uploads the throwable's
 * message, its stack frames and the device info through the owner.
 */
package com.brabelio.lib.core;

import android.widget.Toast;

/**
 * 提示用户并上报崩溃信息
 */
class ErrorReportRunnable implements Runnable {
    final CrashHandler handler;
    private final Throwable mthrowable;

    ErrorReportRunnable(CrashHandler handler, Throwable throwable) {
        this.handler = handler;
        this.mthrowable = throwable;
    }

    @Override
    public void run() {
        Toast.makeText(handler.owner, "软件发现了一个严重的错误！如影响使用，可以尝试升级解决", Toast.LENGTH_LONG).show();
        handler.owner.reportAppError();
        StackTraceElement[] arr = mthrowable.getStackTrace();
        StringBuffer report = new StringBuffer();
        for (StackTraceElement stackTraceElement : arr) {
            report.append(stackTraceElement + "\n");
        }
        // The report is the message, one frame per line, then the device lines, each of which
        // starts with "\r\n".
        String info = mthrowable.getLocalizedMessage() + "\n" + report.toString();
        String dev = handler.owner.collectDeviceInfo();
        info += dev;
        handler.owner.uploadErrorLog(info);
    }
}
