/*
 * When an image inside an ImageTextView is clicked, hands that image's URL to the QuestionView's
 * statusListener through onNoteChanged, if a listener is set.
 */
package com.brabelio.exam.view;

class QuestionTextImageAltListener implements ImageTextView.ImageClickListener {

	final QuestionView questionView;

	QuestionTextImageAltListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onImageClick(String imageUrl) {
		if(questionView.statusListener != null) {
			questionView.statusListener.onNoteChanged(imageUrl);
		}

	}
}
