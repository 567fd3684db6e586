/*
 * Calls the listener's update callback and then closes the popup; with no listener set, the popup
 * stays open.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	UpdateClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.optionListener != null) {

			popup.optionListener.onUpdate();
			
			popup.dismiss();
		}
	}

}
