/*
 * Handles the result of an update check on the settings screen. The result is read as an apk URL
 * with an optional message after "|". An empty result means there is no new version. Otherwise the
 * URL and message are stored on SettingActivity and a ConfirmPopup is shown, and
 * UpgradeConfirmCallback later reads updateUrl from the activity.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.net.loader.UpgradeCheckLoader;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class UpgradeCheckCallback implements UpgradeCheckLoader.Callback {
    final SettingActivity activity;

    UpgradeCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    public void onLoading(String message) {
        this.activity.showLoading(message);
    }

    public void onError(String message) {
        this.activity.hideLoading();
        AppUtil.showToast(this.activity.appContext, message);
    }

    public void onCheckResult(String result) {
        LogUtil.error("apkUrl = " + result);
        this.activity.hideLoading();
        if (StringUtils.isEmpty(result)) {
            AppUtil.showToast(this.activity.appContext, "未发现新版本.");
        } else {
            // format: apk url, optionally followed by "|" and the upgrade message
            String[] parts = result.split("\\|");
            // String.split drops trailing empty parts, so a result of only separators, such as
            // "|", gives zero parts and only a log line.
            if (parts.length == 0) {
                LogUtil.error("自动升级失效了..." + result);
            } else {
                // With one part, only updateUrl is set and updateName keeps any earlier value.
                // "x.apk|New" gives the URL x.apk and the message New.
                if (parts.length == 1) {
                    this.activity.updateUrl = parts[0];
                } else {
                    this.activity.updateUrl = parts[0];
                    this.activity.updateName = parts[1];
                }

                // An empty URL, as in "|msg", ends the method silently. The loader has already
                // been hidden, so the user sees nothing.
                if (StringUtils.isEmpty(this.activity.updateUrl)) {
                    return;
                }

                if (StringUtils.isEmpty(this.activity.updateName)) {
                    this.activity.updateName = "有亲版本啦亲,您可以选择升级获取更多功能,但如果您觉得现在功能已经很满足了,那就不用升级哟~~~";
                }

                ConfirmPopup popup = new ConfirmPopup(this.activity);
                popup.setLeftText("果断升级");
                popup.setRightText("取消升级");
                popup.setMessage(this.activity.updateName);
                popup.setListener(new UpgradeConfirmCallback(this));
                popup.showInActivity3(this.activity);
            }
        }

    }
}
