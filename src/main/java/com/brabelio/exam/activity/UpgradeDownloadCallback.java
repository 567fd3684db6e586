/*
 * Reports the apk download result on the settings screen. On success it tries to install the file
 * and shows a toast that depends on whether the install call succeeded. onFinished shows a failure
 * toast, cancellation shows its own toast, and status codes and progress are ignored.
 */
package com.brabelio.exam.activity;

import android.content.Context;

import com.brabelio.exam.R;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.AppInstallUtil;

class UpgradeDownloadCallback implements com.brabelio.lib.util.DownloadManager.DownloadListener {
    final SettingActivity activity;

    UpgradeDownloadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    public void onCode(int code) {
    }

    public void onProgress(int progress) {
    }

    public void onFinished() {
        AppUtil.showToastWithImage(this.activity, "升级资源下载失败.", R.drawable.icon_toast_wrong_white);
    }

    /**
     * The toast text follows the boolean that installApk returns. true asks the user to tap
     * install, and false asks them to download again.
     */
    public void onSuccess(String filePath) {
        Context context = this.activity;
        if (AppInstallUtil.installApk((Context) context, filePath)) {
            AppUtil.showToastWithImage(this.activity, "请点击安装,开始进行软件升级.", R.drawable.icon_toast_info_white);
        } else {
            AppUtil.showToastWithImage(this.activity, "升级失败了?请重新下载安装.", R.drawable.icon_toast_warning_white);
        }

    }

    public void onCancel() {
        AppUtil.showToastWithImage(this.activity, "您取消了升级功能过程", R.drawable.icon_toast_info_white);
    }
}
