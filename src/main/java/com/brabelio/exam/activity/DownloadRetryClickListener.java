/*
 * Restarts the download by starting the download service with the activity's progress listener and
 * then calling startDownload on the returned binder. A null binder or any exception is reported
 * with a toast instead.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.service.DownloadService;
import com.brabelio.lib.util.AppUtil;

class DownloadRetryClickListener implements View.OnClickListener {
    final DecompressionActivity activity;

    DownloadRetryClickListener(DecompressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            DownloadService.DownloadBinder binder = activity.appContext.startDownloadService(activity.listener);
            if (binder != null) {
                binder.startDownload();
            } else {
                AppUtil.showToast(activity.appContext, "下载服务已被其它软件占用！重启设备可解决此问题。");
            }
        } catch (Exception e) {

            AppUtil.showToast(activity.appContext, "下载服务已被其它软件占用，亲可以重启手机再试试！");
        }
    }
}
