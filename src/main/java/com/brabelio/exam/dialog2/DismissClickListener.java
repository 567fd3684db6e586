/*
 * Closes the practice option popup on click; PracticeOptionPopup attaches it to its root view.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	DismissClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {

		popup.dismiss();
	}

}
