/*
 * Forwards each change of the auto-remove check box to the popup's option listener, along with the
 * popup's current autoRemoveCount. It does nothing when no listener is set.
 */
package com.brabelio.exam.dialog2;

import android.widget.CompoundButton;

class AutoRemoveCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PracticeOptionPopup popup;

	AutoRemoveCheckListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (popup.optionListener != null) {
			popup.optionListener.onAutoRemoveChanged(isChecked, popup.autoRemoveCount);
		}
	}

}
