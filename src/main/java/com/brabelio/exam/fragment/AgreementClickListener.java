/*
 * Starts AgreementActivity through the login fragment's hostActivity on every click, whether or
 * not the agreement has been accepted.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.AgreementActivity;

class AgreementClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    AgreementClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.hostActivity, AgreementActivity.class);
        fragment.hostActivity.startActivity(intent);
    }
}
