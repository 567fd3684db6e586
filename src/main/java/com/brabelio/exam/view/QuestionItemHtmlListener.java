/*
 * Relays an image click from an image text view to the question item's status listener, if one is
 * set, passing the string unchanged.
 */
package com.brabelio.exam.view;

class QuestionItemHtmlListener implements ImageTextView.ImageClickListener {
    final QuestionItemView view;

    QuestionItemHtmlListener(QuestionItemView questionItemView) {
        this.view = questionItemView;
    }

    @Override
    public void onImageClick(String str) {
        if (this.view.statusListener != null) {
            this.view.statusListener.onImageClick(str);
        }
    }
}
