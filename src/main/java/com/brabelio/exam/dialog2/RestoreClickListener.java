package com.brabelio.exam.dialog2;

import android.view.View;

import com.brabelio.lib.util.StringUtils;

class RestoreClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	RestoreClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		// Clears the input, or brings back the last cleared text when the input is empty
		if (StringUtils.isEmpty(popup.analysisInput.getText().toString())) {
			// Restores only the last cleared text; if nothing was cleared yet, savedText is null.
			popup.analysisInput.setText(popup.savedText);
		} else {
			// Saving before clearing is what makes the next tap on an empty field undo this.
			popup.savedText = popup.analysisInput.getText().toString();
			popup.analysisInput.setText("");
		}
	}
}
