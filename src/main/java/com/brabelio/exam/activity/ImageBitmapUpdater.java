/*
 * Runs on the UI thread and shows the image that DetailImageLoader saved, by decoding it from
 * imagePath into qrCodeView.
 */
package com.brabelio.exam.activity;

import android.graphics.BitmapFactory;

class ImageBitmapUpdater implements Runnable {
    final DetailImageLoader task;

    ImageBitmapUpdater(DetailImageLoader task) {
        this.task = task;
    }

    public void run() {
        task.activity.qrCodeView.setImageBitmap(BitmapFactory.decodeFile(task.imagePath));
    }
}
