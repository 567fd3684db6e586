/*
 * Drives the loading indicator around a password change submitted through
 * ChangePasswordSubmitClickListener, and reaches the activity through that listener. On success it
 * toasts and closes the screen so the user signs in again. On error it toasts the message and
 * leaves the screen open for another try.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.PasswordChangeLoader;
import com.brabelio.lib.util.AppUtil;

class ChangePasswordCallback implements PasswordChangeLoader.Callback {
    final ChangePasswordSubmitClickListener owner;

    ChangePasswordCallback(ChangePasswordSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String message) {
        owner.activity.showLoading(message);
    }

    @Override
    public void onSuccess() {
        owner.activity.hideLoading();
        AppUtil.showToast(owner.activity.appContext, "密码设置成功,请重新登录.");
        owner.activity.finish();
    }

    @Override
    public void onError(String message) {
        owner.activity.hideLoading();
        AppUtil.showToast(owner.activity.appContext, message);
    }
}
