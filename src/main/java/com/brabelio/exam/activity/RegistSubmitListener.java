/*
 * Handles the registration button: it reads the phone number from the activity's form, warns with
 * a toast if the number is invalid, and otherwise sends the phone, password and recommended-user
 * text to a RegisterLoader.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.net.loader.RegisterLoader;
import com.brabelio.lib.util.AppUtil;

class RegistSubmitListener implements View.OnClickListener {
    /**
     * Supplies the form inputs and app context read on each click.
     */
    final RegistActivity activity;

    RegistSubmitListener(RegistActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String phone = this.activity.usernameInput.getText().toString();
        // An invalid number only shows the toast; no request is sent.
        if (!AppUtil.isValidPhone(phone)) {
            AppUtil.showToast(this.activity.appContext, "请正确输入手机号，以避免遗忘帐号！");
        } else {
            RegisterLoader loader = new RegisterLoader(this.activity.appContext, phone, this.activity.passwordInput.getText().toString(), this.activity.recommendedUserInput.getText().toString());
            // The callback is set before submit so that the result reaches RegistCallback, which
            // is given this listener.
            loader.setCallback(new RegistCallback(this));
            loader.submit();
        }

    }
}
