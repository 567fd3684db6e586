/*
 * Opens LoginByKeyActivity only when LoginFragment reports the agreement accepted; otherwise the
 * click has no effect in this class.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.LoginByKeyActivity;

class LoginByKeyClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginByKeyClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isAgreementAccepted()) {
			Intent intent = new Intent(fragment.activity, LoginByKeyActivity.class);
			fragment.startActivity(intent);
		}
	}

}
