/*
 * Tells the option listener that the share button was clicked; the popup itself stays open.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	ShareClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.optionListener != null) {
			popup.optionListener.onShare();
		}
	}

}
