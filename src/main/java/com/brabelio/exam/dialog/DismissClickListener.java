/*
 * Closes the check-in result dialog on any click on the root layout it is attached to.
 */
package com.brabelio.exam.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final CheckInResultDialog dialog;
	
	DismissClickListener(CheckInResultDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View paramView) {
		dialog.dismiss();
	}
}
