/*
 * Builds the default share link by appending the running app's package name to a fixed
 * download-page address, so each app shares its own page.
 */
package com.brabelio.lib.share;

import android.content.Context;

/**
 * 分享相关
 */
public class ShareHelper {

    /**
     * 应用的介绍下载页, 用作默认分享地址
     */
    public static String getAppUrl(Context context) {
        return "http://www.app-vendor.example/?package=" + context.getPackageName();
    }
}
