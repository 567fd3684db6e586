/*
 * Connection that ExamContext.startDownloadService binds when the download service is not yet
 * running. Once bound, it stores the binder on the context, attaches the caller's progress
 * listener and starts a download of all questions.
 */
package com.brabelio.exam;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brabelio.exam.service.DownloadService;

class DownloadConnection implements ServiceConnection {

    /**
     * Kept until binding completes, because the binder does not exist yet when this connection is
     * created.
     */
    final DownloadService.ProgressListener listener;
    final ExamContext context;

    DownloadConnection(ExamContext context, DownloadService.ProgressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        context.downloadService = (DownloadService.DownloadBinder) service;
        context.downloadService.setProgressListener(listener);
        context.downloadService.downloadAllQuestions();
    }
}
