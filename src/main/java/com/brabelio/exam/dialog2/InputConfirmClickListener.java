/*
 * On click, hands the dialog's question and the typed reason text to its listener, then closes the
 * dialog.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class InputConfirmClickListener implements View.OnClickListener {

	final AnalysisPopupWindow dialog;

	InputConfirmClickListener(AnalysisPopupWindow dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With no listener the click does nothing, and the dialog stays open.
		if (dialog.listener != null) {
			dialog.listener.submit(dialog.question, dialog.reasonInput
					.getText().toString());
			dialog.dismiss();
		}
	}

}
