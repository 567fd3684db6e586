/*
 * Saves bitmaps as JPEG files in one directory and turns any Drawable into a Bitmap that can be
 * saved. init must run before save, because save throws IOException while the static directory is
 * still null. init prefers the external pictures directory and falls back to a "pictures" folder
 * under the internal files directory when the external one is null.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片文件存储: 保存到应用的图片目录(外部图片目录, 不可用时为应用文件目录)
 */
public class BitmapFileStore {

    /**
     * Shared by all callers; only init sets it, and save reads it.
     */
    private static File storeDir;

    public static synchronized void init(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        storeDir = dir;
    }

    /**
     * 保存为JPEG文件, 返回完整路径
     */
    public static String save(Bitmap bitmap, String fileName) throws IOException {
        if (storeDir == null) {
            throw new IOException("BitmapFileStore未初始化");
        }
        // An existing file with the same name is overwritten.
        File file = new File(storeDir, fileName);
        OutputStream out = new FileOutputStream(file);
        try {
            // Quality 90 on the 0-100 scale; the finally block closes the stream even if compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own backing bitmap instead of drawing a new one, so the caller
        // shares that bitmap with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so the size is clamped to at least 1; such a
        // drawable becomes a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
