/*
 * Handles the outcome of a PasswordResetRequest, reaching LoginFragment through the input callback
 * and then the click listener. Start shows progress with the request's message, and an error hides
 * it and toasts the error. Success hides it and opens ChangePasswordActivity.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.ChangePasswordActivity;
import com.brabelio.lib.loader.PasswordResetRequest;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class ForgotPasswordVerifyCallback implements
		PasswordResetRequest.PasswordResetListener {
	final ForgotPasswordInputCallback inputListener;
	final String username;

	ForgotPasswordVerifyCallback(ForgotPasswordInputCallback inputListener, String username) {
		this.inputListener = inputListener;
		this.username = username;
	}

	@Override
	public void onStart(String message) {
		inputListener.clickListener.fragment.showProgress(message);
	}

	@Override
	public void onPasswordResetDone() {
		inputListener.clickListener.fragment.hideProgress();
		// 下一步更改密码
		LogUtil.error("验证成功了...");
		Intent intent = new Intent(
				inputListener.clickListener.fragment.hostActivity,
				ChangePasswordActivity.class);
		// The username comes from the dialog input kept by the constructor, not from anything the
		// request returns.
		intent.putExtra("username", username);
		inputListener.clickListener.fragment.startActivity(intent);
	}

	@Override
	public void onError(String error) {
		inputListener.clickListener.fragment.hideProgress();
		AppUtil.showToast(inputListener.clickListener.fragment.activity, error);
	}

}
