/*
 * Handles a VersionInfoRequest result for UpdateLogActivity. An empty result hides the upgrade
 * row, while a usable one fills upgradeUrl and the log text and shows the row. Errors are only
 * logged.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.loader.VersionInfoRequest;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * Shows the software upgrade row of the update log screen when the server offers a new apk.
 */
class VersionInfoCallback implements VersionInfoRequest.Callback {
    final UpdateLogActivity activity;

    VersionInfoCallback(UpdateLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(String error) {
        LogUtil.error("版本检查失败:" + error);
    }

    @Override
    public void onResult(String apkUrl) {
        if (StringUtils.isEmpty(apkUrl)) {
            activity.softUpdateLayout.setVisibility(View.GONE);
            return;
        }
        // format: apk url, optionally followed by "|" and the upgrade message
        String[] parts = apkUrl.split("\\|");
        // Input made only of separators, such as ||, splits to an empty array; that case and an
        // empty URL part, as in |x, leave the row unchanged.
        if (parts.length == 0 || StringUtils.isEmpty(parts[0])) {
            return;
        }
        activity.upgradeUrl = parts[0];
        // e.g. a.apk|fixes gives the URL a.apk and the message fixes; text after a second | is
        // dropped.
        String message = parts.length > 1 ? parts[1] : null;
        // A missing or empty message falls back to the fixed default text.
        if (StringUtils.isEmpty(message)) {
            message = "有亲版本啦亲,您可以选择升级获取更多功能,但如果您觉得现在功能已经很满足了,那就不用升级哟~~~";
        }
        activity.softUpdateLogView.setText(message);
        activity.softUpdateLayout.setVisibility(View.VISIBLE);
    }
}
