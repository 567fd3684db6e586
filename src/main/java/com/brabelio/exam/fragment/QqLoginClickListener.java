package com.brabelio.exam.fragment;

import android.view.View;

/**
 * Once the agreement has been accepted, this calls loginWithWechat.
 */
class QqLoginClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	QqLoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isAgreementAccepted()) {
			fragment.loginWithWechat();
		}

	}

}
