/*
 * Passes each change of the auto-sliding check box straight to the popup's option listener. The
 * change is dropped when no listener has been set.
 */
package com.brabelio.exam.dialog2;

import android.widget.CompoundButton;

class AutoSlidingCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PracticeOptionPopup popup;

	AutoSlidingCheckListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (popup.optionListener != null) {
			popup.optionListener.onAutoSlidingChanged(isChecked);
		}
	}

}
