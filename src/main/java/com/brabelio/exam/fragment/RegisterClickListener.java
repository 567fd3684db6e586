/*
 * Opens RegistActivity from LoginFragment only after isAgreementAccepted returns true; otherwise
 * the click has no effect here.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.RegistActivity;

class RegisterClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	RegisterClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isAgreementAccepted()) {
			Intent intent = new Intent(fragment.activity, RegistActivity.class);
			fragment.startActivity(intent);
		}
	}

}
