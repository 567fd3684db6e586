/*
 * Downloads exactly like DownloadManager, but through its own lazy singleton, so its listener,
 * save directory and cancel flag are separate from those of DownloadManager.getInstance.
 */
package com.brabelio.lib.util;

import android.content.Context;

/**
 * 同 {@link DownloadManager}, 供后台服务使用的单例
 */
public class FileDownloader extends DownloadManager {

    private static FileDownloader instance;

    public FileDownloader(Context context) {
        super(context);
    }

    public static synchronized FileDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloader(context.getApplicationContext());
        }
        return instance;
    }
}
