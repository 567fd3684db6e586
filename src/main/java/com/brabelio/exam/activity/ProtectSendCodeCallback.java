/*
 * Controls ProtectActivity's loading view and code button while a phone verification code is being
 * sent.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.PhoneCodeSender;
import com.brabelio.lib.util.AppUtil;

class ProtectSendCodeCallback implements PhoneCodeSender.Callback {
    private final ProtectSendCodeClickListener clickListener;

    ProtectSendCodeCallback(ProtectSendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart(String message) {
        this.clickListener.protectActivity.showLoading(message);
    }

    @Override
    public void onError(String error) {
        this.clickListener.protectActivity.hideLoading();
        // On failure the countdown is cancelled and the button is enabled again, so the user can
        // ask for a new code at once.
        this.clickListener.protectActivity.codeCountDownTimer.cancel();
        this.clickListener.protectActivity.codeButton.setEnabled(true);
        AppUtil.showToast(this.clickListener.protectActivity.baseActivity, error);
    }

    @Override
    public void onCode(int status) {
        this.clickListener.protectActivity.hideLoading();
        // On success the button stays disabled until the countdown's onFinish enables it again and
        // resets its text.
        this.clickListener.protectActivity.codeButton.setEnabled(false);
        this.clickListener.protectActivity.codeCountDownTimer.start();
        AppUtil.showToast(this.clickListener.protectActivity.baseActivity, "验证码发送成功");
    }
}
