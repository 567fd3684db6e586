/*
 * Reads one value from the application's manifest meta-data by key, returning null when the key or
 * the whole meta-data bundle is absent. The value keeps the type of the manifest entry, such as
 * Integer, Boolean or String, so callers must cast it. getValue is the same lookup.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单文件 application 中的 meta-data 设置
 */
public class SettingUtil {

    /**
     * meta-data 的值, 没有时为null
     */
    public static Object getSetting(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the app's own package that fails is logged and gives null.
            LogUtil.error(e.toString());
            return null;
        }
    }

    public static Object getValue(Context context, String key) {
        return getSetting(context, key);
    }
}
