/*
 * Maps a click on one of the popup's three text-size buttons to the matching size constant and
 * reports it to the option listener.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.config.Constants;

class TextSizeClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	TextSizeClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.optionListener != null) {

			// Only the three size-button ids are handled, so a click from any other view makes no
			// call. The popup's own look is not changed here.
			if (v.getId() == R.id.them_size_button_s ) {
				popup.optionListener.onTextSizeChanged(Constants.TEXT_SIZE_SMALL);
			} else if (v.getId() == R.id.them_size_button_m ) {
				popup.optionListener.onTextSizeChanged(Constants.TEXT_SIZE_MEDIUM);
			} else if (v.getId() == R.id.them_size_button_b ) {
				popup.optionListener.onTextSizeChanged(Constants.TEXT_SIZE_LARGE);
			}
		}
	}

}
