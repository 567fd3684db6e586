/*
 * Forwards the URL of a clicked ImageTextView image to the QuestionView's statusListener through
 * onNoteChanged, when a listener is set.
 */
package com.brabelio.exam.view;

class QuestionTextImageListener implements ImageTextView.ImageClickListener {

	final QuestionView questionView;

	QuestionTextImageListener(QuestionView questionView) {
		this.questionView = questionView;
	}
	@Override
	public void onImageClick(String imageUrl) {
		if(questionView.statusListener != null) {
			questionView.statusListener.onNoteChanged(imageUrl);
		}

	}
}
