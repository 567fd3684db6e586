/*
 * DownloadListener of VideoActivity. Only onFinished and a failed install produce a toast; a
 * successful install stays silent, and cancel, code and progress are ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DownloadManager;

/**
 * Installs the downloaded video app.
 */
class VideoDownloadCallback implements DownloadManager.DownloadListener {
    final VideoActivity activity;

    VideoDownloadCallback(VideoActivity activity) {
        this.activity = activity;
    }

    public void onCode(int code) {
    }

    public void onProgress(int progress) {
    }

    /**
     * onFinished always shows the failure toast.
     */
    public void onFinished() {
        AppUtil.showToastWithImage(activity, "视频课程下载失败.", R.drawable.icon_toast_wrong_white);
    }

    public void onSuccess(String filePath) {
        // Only a false from installApk is reported to the user.
        if (!AppInstallUtil.installApk(activity, filePath)) {
            AppUtil.showToastWithImage(activity, "安装失败了?请重新下载安装.", R.drawable.icon_toast_warning_white);
        }
    }

    public void onCancel() {
    }
}
