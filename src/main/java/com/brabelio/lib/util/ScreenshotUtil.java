/*
 * Draws the activity's whole decor view into a bitmap, saves it as a JPEG through BitmapFileStore,
 * and then adds it to the system image store. BitmapFileStore.init must have run first, or the
 * save fails and null is returned.
 */
package com.brabelio.lib.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

/**
 * 截取当前界面并保存到相册
 */
public class ScreenshotUtil {

    /**
     * 截取界面保存为图片, 返回文件路径, 失败时为null
     */
    public static String saveScreenshot(Activity activity, String fileName) {
        View view = activity.getWindow().getDecorView();
        int w = view.getWidth();
        int h = view.getHeight();
        // Before the first layout the view measures 0x0, and nothing can be drawn.
        if (w <= 0 || h <= 0) {
            LogUtil.error("界面尚未显示,无法截屏");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            String path = BitmapFileStore.save(bitmap, fileName);
            // 加入系统相册, 以便从相册选取
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, fileName, null);
            // Returns the BitmapFileStore file path; the media store entry's own location is not
            // used.
            return path;
        } catch (Exception e) {
            LogUtil.error("截屏保存失败:" + e.toString());
            return null;
        }
    }
}
