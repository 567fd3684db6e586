/*
 * Passes the tapped right button to onRightClick and then dismisses. Without a listener the tap
 * does nothing and the popup stays open.
 */
package com.brabelio.exam.dialog2;

import android.view.View;
import android.widget.Button;

class ConfirmRightClickListener implements View.OnClickListener {
	final ConfirmPopup popup;

	ConfirmRightClickListener(ConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		if (popup.listener != null) {
			popup.listener.onRightClick((Button) view);
			popup.dismiss();
		}
	}
}
