package com.brabelio.exam.dialog2;

import android.view.View;

/**
 * Tapping outside the panel discards edits by closing, without submitting.
 */
class AnalysisRootClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	AnalysisRootClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
