/*
 * Relays an image click from an image text view to the question item's status listener, when one
 * is set, with the string unchanged.
 */
package com.brabelio.exam.view;

class QuestionItemTextListener implements ImageTextView.ImageClickListener {
    final QuestionItemView view;

    QuestionItemTextListener(QuestionItemView questionItemView) {
        this.view = questionItemView;
    }

    @Override
    public void onImageClick(String str) {
        if (this.view.statusListener != null) {
            this.view.statusListener.onImageClick(str);
        }
    }
}
