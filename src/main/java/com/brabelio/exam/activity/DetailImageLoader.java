/*
 * Builds a share image for the current question on a background thread, then shows it. The link
 * encoded in the image is made from the question's hash and id and the user id. If QrCodeUtil
 * reports success, an ImageBitmapUpdater is posted to the UI thread to display the saved file.
 */
package com.brabelio.exam.activity;

import android.graphics.BitmapFactory;

import com.brabelio.lib.util.QrCodeUtil;
import com.brabelio.lib.util.ResourceUtil;

class DetailImageLoader implements Runnable {
    final QuestionDetailActivity activity;
    final String imagePath;

    DetailImageLoader(QuestionDetailActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    public void run() {
        // The link takes the shape hash-id-userId.html under a fixed host, so each user gets a
        // separate link for the same question.
        String url = "http://www.share-host.example/" + this.activity.question.getHash() + "-" + this.activity.question.getId() + "-" + this.activity.appContext.getUserId() + ".html";
        // builds the image for the question link with the app logo and saves it to imagePath
        if (QrCodeUtil.createQrImage(url, 800, 800, BitmapFactory.decodeResource(this.activity.getResources(), ResourceUtil.getDrawableId(this.activity.appContext, "logo")), this.imagePath)) {
            // Views may only be touched on the UI thread, so the display step is posted there.
            // When creation fails, nothing is posted and the view keeps whatever it showed before.
            this.activity.runOnUiThread(new ImageBitmapUpdater(this));
        }

    }
}
