/*
 * Starts password recovery from LoginFragment by showing an InputDialog for the username. The
 * typed value goes to ForgotPasswordInputCallback, which keeps this listener so it can reach the
 * fragment later.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.dialog.InputDialog;

class ForgotPasswordClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ForgotPasswordClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		InputDialog dialog = InputDialog.create(fragment.hostActivity);
		dialog.setTitle("请输入您的用户名.");
		dialog.setHelp("请使用注册时使用的手机找回密码,否则将不可能成功.");
		dialog.setListener(new ForgotPasswordInputCallback(this));
		dialog.show();
	}

}
