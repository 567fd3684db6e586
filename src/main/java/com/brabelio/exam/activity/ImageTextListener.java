/*
 * Forwards the URL of a tapped image in an ImageTextView to the question screen's showImage.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.view.ImageTextView;

class ImageTextListener implements ImageTextView.ImageClickListener {
    final QuestionActivity activity;

    ImageTextListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(String url) {
        activity.showImage(url);
    }
}
