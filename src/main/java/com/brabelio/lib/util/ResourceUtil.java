/*
 * Looks resource ids up by name in the app's own package and loads bitmaps from files. A missing
 * resource gives id 0 or an empty string, and a missing or undecodable file gives null. getResId
 * and getResourceId are the same drawable lookup, and getBitmap is loadBitmap.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 按名称查找资源, 读取本地图片
 */
public class ResourceUtil {

    /**
     * 按名称和类型查找资源id, 没有时为0
     */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getResId(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getResourceId(Context context, String name) {
        return getDrawableId(context, name);
    }

    /**
     * 按名称读取字符串资源, 没有时为空字符串
     */
    public static String getString(Context context, String name) {
        int id = getIdentifier(context, name, "string");
        // Ids are positive when found, so 0 means the string is missing.
        return id > 0 ? context.getString(id) : "";
    }

    /**
     * 读取本地图片文件, 文件不存在或无法解码时为null
     */
    public static Bitmap loadBitmap(String path) {
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        try {
            // decodeFile returns null for data it cannot decode; an OutOfMemoryError from a large
            // image is caught and logged, which also gives null.
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            LogUtil.error(e.toString());
            return null;
        }
    }

    public static Bitmap getBitmap(String path) {
        return loadBitmap(path);
    }
}
