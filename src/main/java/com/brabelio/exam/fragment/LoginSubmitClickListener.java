/*
 * When the agreement is accepted, submits a PasswordLoginTask with the current username and
 * password field text. It hands itself to LoginSubmitCallback so the results reach the same
 * fragment.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.loader.PasswordLoginTask;

class LoginSubmitClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginSubmitClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isAgreementAccepted()) {
			// 显示进度对话框，然后登录
			PasswordLoginTask pwdLoginTask = new PasswordLoginTask(
					fragment.activity, fragment.usernameInput.getText()
					.toString(), fragment.passwordInput.getText()
					.toString());
			pwdLoginTask.setListener(new LoginSubmitCallback(this));
			pwdLoginTask.submit();
		}
	}

}
