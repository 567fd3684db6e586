/*
 * A tap on the popup's root calls onConfirm and then dismisses. Without a listener the tap does
 * nothing and the popup stays open.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class ConfirmRootClickListener implements View.OnClickListener {
	final ConfirmPopup popup;

	ConfirmRootClickListener(ConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		if (popup.listener != null) {
			popup.listener.onConfirm();
			popup.dismiss();
		}
	}
}
