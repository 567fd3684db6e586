/*
 * Lazily builds one shared options object with memory and disk caching, EXIF orientation applied,
 * and RGB_565 decoding, which uses 2 bytes per pixel and drops alpha. ImageLoader clones it before
 * adding placeholders.
 */
package com.brabelio.lib.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader 的显示参数
 */
public class ImageOptionsUtil {

    private static DisplayImageOptions defaultOptions;

    /**
     * Synchronized so that only one object is built, even when the first calls race.
     */
    public static synchronized DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return defaultOptions;
    }
}
