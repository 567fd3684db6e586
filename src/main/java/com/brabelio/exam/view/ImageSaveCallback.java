/*
 * Writes a downloaded bitmap to the given path as a JPEG at quality 100, then has the image text
 * view rebuild its spans. A download failure is only logged, together with the URL.
 */
package com.brabelio.exam.view;

import android.graphics.Bitmap;

import com.brabelio.lib.loader.ImageTask;
import com.brabelio.lib.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

class ImageSaveCallback implements ImageTask.ImageListener {
    final ImageTextView view;
    final String url;
    final String path;

    ImageSaveCallback(ImageTextView textView, String url, String path) {
        this.view = textView;
        this.url = url;
        this.path = path;
    }

    @Override
    public void onDownloadStart(String str) {
    }

    @Override
    public void onDownloadError(String str) {
        LogUtil.error("image:download error:" + str + " url=" + this.url);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        try {
            File file = new File(path);
            // createNewFile returns false if the file already exists; the stream below overwrites
            // it either way.
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            LogUtil.error("image:save ok:" + path);
            // Runs only after the stream has been flushed and closed, so the file is complete.
            view.rebuildSpans();
        } catch (Exception e) {
            LogUtil.error("image:save error:" + path);
            e.printStackTrace();
        }
    }
}
