/*
 * Closes the change-password screen on click, dropping whatever was typed without submitting it.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ChangePasswordCancelClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordCancelClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
