/*
 * Reports each change of the read-mode check box to the option listener. It also fires when
 * applyOptions sets the box to a new state.
 */
package com.brabelio.exam.dialog2;

import android.widget.CompoundButton;

class ReadModeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PracticeOptionPopup popup;

	ReadModeCheckListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (popup.optionListener != null) {
			popup.optionListener.onReadModeChanged(isChecked);
		}
	}

}
