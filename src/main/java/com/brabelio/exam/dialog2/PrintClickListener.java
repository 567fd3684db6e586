/*
 * Asks the option listener to print, passing the practice mode last stored by applyOptions. It is
 * skipped when no listener is set.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class PrintClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	PrintClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.optionListener != null) {
			popup.optionListener.onPrint(popup.practiceMode);
		}
	}

}
