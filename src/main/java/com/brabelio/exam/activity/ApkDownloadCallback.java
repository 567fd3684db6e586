/*
 * DownloadListener for the upgrade apk of UpdateLogActivity that reports each outcome as a toast
 * with an icon. Code and progress calls are ignored, so no progress is shown.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DownloadManager;

/**
 * Installs the upgrade apk downloaded from the update log screen.
 */
class ApkDownloadCallback implements DownloadManager.DownloadListener {
    final UpdateLogActivity activity;

    ApkDownloadCallback(UpdateLogActivity activity) {
        this.activity = activity;
    }

    public void onCode(int code) {
    }

    public void onProgress(int progress) {
    }

    /**
     * onFinished is handled as the failure path and always shows the download-failed toast.
     */
    public void onFinished() {
        AppUtil.showToastWithImage(activity, "升级资源下载失败.", R.drawable.icon_toast_wrong_white);
    }

    public void onSuccess(String filePath) {
        // installApk's boolean picks between the prompt to tap install and the retry warning.
        if (AppInstallUtil.installApk(activity, filePath)) {
            AppUtil.showToastWithImage(activity, "请点击安装,开始进行软件升级.", R.drawable.icon_toast_info_white);
        } else {
            AppUtil.showToastWithImage(activity, "升级失败了?请重新下载安装.", R.drawable.icon_toast_warning_white);
        }
    }

    public void onCancel() {
        AppUtil.showToastWithImage(activity, "您取消了升级功能过程", R.drawable.icon_toast_info_white);
    }
}
