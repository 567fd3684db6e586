/*
 * Closes the analysis popup on click, with no other action and no listener call.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final AnalysisPopupWindow dialog;

	CancelClickListener(AnalysisPopupWindow dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
