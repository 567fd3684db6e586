/*
 * Builds an error report from the feedback popup. The ticked checkboxes become a letter string,
 * which must be non-empty before the callback receives it along with the question and reason; the
 * popup then closes.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.AppUtil;

class SubmitClickListener2 implements View.OnClickListener {

	final FeedbackPopupWindow popup;
	
	SubmitClickListener2(FeedbackPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View paramView) {
		
		// Without a callback the click does nothing, not even the toast.
		if (popup.callback != null) {
			
			String type = "";
			if (popup.choiceA.isChecked()) type += "A";
			if (popup.choiceB.isChecked()) type += "B";
			if (popup.choiceC.isChecked()) type += "C";
			if (popup.choiceD.isChecked()) type += "D";
			if (popup.choiceE.isChecked()) type += "E";
			if (popup.choiceF.isChecked()) type += "F";
			
			
			if (StringUtils.isEmpty(type)) {
				AppUtil.showToast(popup.context, "请勾选错误类型");
			} else {
				popup.callback.onSubmit(popup.question, type, popup.reasonInput.getText().toString());
				popup.dismiss();
			}
		}
	}
}
