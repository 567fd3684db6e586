/*
 * Handles the version check reply for DownloadService. A non-empty reply is split on "|" into a
 * url and an optional message. A non-empty url is passed to prepareApkDownload, and a built-in
 * default text stands in for a missing or empty message. An empty reply or empty url ends the
 * handling silently.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.loader.VersionInfoRequest;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class UpgradeCallback implements VersionInfoRequest.Callback {
    final DownloadService service;

    UpgradeCallback(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onResult(String apkUrl) {
        LogUtil.error("apkUrl = " + apkUrl);
        if (StringUtils.isEmpty(apkUrl)) {
            return;
        }
        // format: "url|message"
        final String[] apkUrlData = apkUrl.split("\\|");
        String message = null;
        String url;
        if (apkUrlData.length == 0) {
            LogUtil.error("自动升级失效了..." + apkUrl);
            return;
        } else if (apkUrlData.length == 1) {
            url = apkUrlData[0];
        } else {
            url = apkUrlData[0];
            message = apkUrlData[1];
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if(StringUtils.isEmpty(message)){
            message = "有亲版本啦亲,您可以选择升级获取更多功能,但如果您觉得现在功能已经很满足了,那就不用升级哟~~~";
        }
        service.prepareApkDownload(url, message);
    }
}
