/*
 * Passes the tapped grid position to the activity's goToQuestion, then dismisses the answer card.
 */
package com.brabelio.exam.dialog2;

import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
	final AnswerCardPopup popup;

	CardItemClickListener(AnswerCardPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		popup.activity.goToQuestion(position);
		popup.dismiss();
	}
}
