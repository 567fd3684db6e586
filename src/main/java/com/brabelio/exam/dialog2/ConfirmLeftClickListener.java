/*
 * Passes the tapped left button to onLeftClick and then dismisses. Without a listener the tap does
 * nothing and the popup stays open.
 */
package com.brabelio.exam.dialog2;

import android.view.View;
import android.widget.Button;

class ConfirmLeftClickListener implements View.OnClickListener {
	final ConfirmPopup popup;

	ConfirmLeftClickListener(ConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		if (popup.listener != null) {
			popup.listener.onLeftClick((Button) view);
			popup.dismiss();
		}
	}
}
