/*
 * On click, requests a verification code for the number typed in LoginByKeyActivity's phone field,
 * tagged "login_by_key", with results handled by LoginByKeySendCodeCallback.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.loader.PhoneCodeSender;

class LoginByKeySendCodeClickListener implements View.OnClickListener
{
    final LoginByKeyActivity activity;

    LoginByKeySendCodeClickListener(LoginByKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new sender is built on every click, so each tap while the button is enabled starts a
        // separate request.
        PhoneCodeSender sender = new PhoneCodeSender(activity.context, activity.phoneInput.getText().toString(), "login_by_key");
        sender.setCallback(new LoginByKeySendCodeCallback(this));
        sender.submit();
    }
}
