/*
 * Listens to a single file download and acts only on success, asking DownloadService to show an
 * update notification for the saved path together with the file name. Progress, response code,
 * finish and cancel events are ignored.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.util.DownloadManager;

class DownloadCallback implements DownloadManager.DownloadListener {
    final String fileName;
    final DownloadService service;

    DownloadCallback(DownloadService service, String fileName) {
        this.service = service;
        this.fileName = fileName;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onCode(int responseCode) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String targetPath) {
        service.showUpdateNotification(targetPath, fileName);
    }

    @Override
    public void onCancel() {
    }
}
