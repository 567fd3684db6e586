/*
 * Checks that the new-password and confirm fields match, then submits the new password for the
 * activity's username through PasswordChangeLoader. ChangePasswordCallback reports the outcome
 * back to the screen.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.loader.PasswordChangeLoader;
import com.brabelio.lib.util.AppUtil;

class ChangePasswordSubmitClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordSubmitClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is an exact string comparison, so two empty fields count as matching and go on to
        // be submitted.
        if (!activity.newPasswordInput
                .getText()
                .toString()
                .equals(activity.confirmPasswordInput.getText().toString())) {
            AppUtil.showToast(activity.appContext, "两次输入的密码不一致,请重新输入.");
            return;
        }
        // The field is read again here, after the check, so the value sent is the one that
        // matched.
        PasswordChangeLoader passwordLoader = new PasswordChangeLoader(
                activity.appContext, activity.username, activity.newPasswordInput.getText()
                .toString());
        passwordLoader.setListener(new ChangePasswordCallback(this));
        passwordLoader.submit();
    }
}
