/*
 * Download listener for MainActivity that acts only on success, passing the downloaded file path
 * to runInBackground. Code, progress, finished and cancel events do nothing.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.DownloadManager;

class MainActivityCallback implements DownloadManager.DownloadListener
{
    final MainActivity activity;

    MainActivityCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCode(int code)
    {

    }

    @Override
    public void onProgress(int progress)
    {

    }

    @Override
    public void onFinished()
    {

    }

    @Override
    public void onSuccess(String path)
    {
        activity.runInBackground(path);
    }

    @Override
    public void onCancel()
    {

    }
}
