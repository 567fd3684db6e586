/*
 * Puts the clipboard text into the note input through insertText, which places it at the cursor or
 * appends it.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

import com.brabelio.lib.util.AppUtil;

class PasteClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	PasteClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.insertText(AppUtil.getClipboardText(popup.context));
	}


}
