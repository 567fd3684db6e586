/*
 * Converts dp to pixels using the screen density, and reads the screen width and the status bar
 * height in pixels.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与密度换算
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 状态栏高度, 取不到时按25dp计算
     */
    public static int getStatusBarHeight(Context context) {
        // Looks the platform dimension up by name; an id of 0 means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return dp2px(context, 25);
    }
}
