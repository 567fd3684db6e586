/*
 * Download listener used for the helper package. It reports start, error and cancellation by
 * toast, and on success hands the saved file to the package installer and asks the user to tap
 * install.
 */
package com.brabelio.exam;

import android.app.Activity;

import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DownloadManager;

final class InitCallback implements DownloadManager.DownloadListener {
    final Activity activity;

    InitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCode(int i) {
        AppUtil.showToast(activity, "开始初始化总题库服务组件.");
    }

    @Override
    public void onProgress(int i) {
    }

    /**
     * Treated here as the error outcome, so it always shows the error toast.
     */
    @Override
    public void onFinished() {
        AppUtil.showToastWithImage(activity, "总题库服务功能初始化错误.", R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onSuccess(String s) {
        // s is the downloaded file path; when installApk returns false, a warning toast shows that
        // path.
        if (AppInstallUtil.installApk(activity, s)) {
            AppUtil.showToastWithImage(activity, "请点击安装,开始初始化总题库服务功能.", R.drawable.icon_toast_info_white);
        } else {
            AppUtil.showToastWithImage(activity, "总题库服务功能初始化失败." + s, R.drawable.icon_toast_warning_white);
        }
    }

    @Override
    public void onCancel() {
        AppUtil.showToastWithImage(activity, "总题库服务功能未初始化.", R.drawable.icon_toast_wrong_white);
    }
}
