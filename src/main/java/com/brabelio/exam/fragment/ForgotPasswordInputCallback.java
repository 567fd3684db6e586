/*
 * Takes the username confirmed in the recovery dialog, logs it and submits a PasswordResetRequest
 * built with the fragment's appContext. The username is passed on to ForgotPasswordVerifyCallback
 * so the next step can carry it. Cancel and dismiss do nothing.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.loader.PasswordResetRequest;
import com.brabelio.lib.util.LogUtil;

class ForgotPasswordInputCallback implements InputDialog.Callback {
	final ForgotPasswordClickListener clickListener;

	ForgotPasswordInputCallback(ForgotPasswordClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(String param) {
		LogUtil.error("找回密码:" + param);
		PasswordResetRequest task = new PasswordResetRequest(
				clickListener.fragment.appContext, param);
		task.setListener(new ForgotPasswordVerifyCallback(this, param));
		task.submit();
		return;
	}

	@Override
	public void onDismiss() {
	}

}
