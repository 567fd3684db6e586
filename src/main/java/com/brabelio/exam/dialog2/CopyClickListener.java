/*
 * Copies the note input to the clipboard and shows a success toast. Text that is empty after
 * trimming shows a warning toast instead, but non-empty text is copied untrimmed.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class CopyClickListener implements View.OnClickListener {
	final AnalysisPopup popup;

	CopyClickListener(AnalysisPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		if (StringUtils.isEmpty(popup.analysisInput.getText().toString().trim())) {
			AppUtil.showToast(popup.context, "输入框中无内容！");
		} else {
			AppUtil.copyToClipboard(popup.context, popup.analysisInput.getText().toString());
			AppUtil.showToast(popup.context, "内容复制成功");
		}
	}
}
