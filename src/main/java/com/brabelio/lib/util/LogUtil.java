/*
 * Writes debug, warning and error messages to the Android log under one fixed tag; String.valueOf
 * turns a null message into "null" instead of throwing.
 */
package com.brabelio.lib.util;

import android.util.Log;

/**
 * 日志输出工具
 */
public class LogUtil {

    public static final String TAG = "brabelio";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
