/*
 * Reacts to a finished download by toasting that installation is starting and passing the
 * downloaded file path to the activity's runInBackground. The progress, finish, cancel and code
 * callbacks are left empty.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DownloadManager;

class AdvanceSettingDownloadListener implements DownloadManager.DownloadListener {
    final AdvanceSettingActivity activity;

    AdvanceSettingDownloadListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filepath) {
        AppUtil.showToast(activity.appContext, "下载成功,开始安装,请稍候...");
        // Only a successful download hands the path on; no other callback here starts anything.
        activity.runInBackground(filepath);
    }

    @Override
    public void onProgress(int p) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onCode(int code) {

    }
}
