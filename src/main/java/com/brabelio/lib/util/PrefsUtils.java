/*
 * Reads and writes values in the app's default SharedPreferences, looking the preferences object
 * up on every call. Writes use commit, which stores the change synchronously and returns whether
 * it succeeded, so a caller on the main thread waits for the disk. The save methods are the same
 * as the put methods.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读写工具 (应用默认的偏好文件)
 */
public class PrefsUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // A missing key gives "", not null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean saveInt(Context context, String key, int value) {
        return putInt(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean saveBoolean(Context context, String key, boolean value) {
        return putBoolean(context, key, value);
    }
}
