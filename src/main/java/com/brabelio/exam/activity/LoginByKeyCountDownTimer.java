/*
 * Drives the resend countdown on LoginByKeyActivity's send-code button. Each tick shows the
 * remaining whole seconds, and finishing resets the get-code label and re-enables the button.
 */
package com.brabelio.exam.activity;

import android.os.CountDownTimer;

class LoginByKeyCountDownTimer extends CountDownTimer
{
    final LoginByKeyActivity activity;

    LoginByKeyCountDownTimer(LoginByKeyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
        // Integer division floors the value: with 59,800 ms left the label shows 59 seconds.
        activity.sendCodeButton.setText("还剩" + millisUntilFinished / 1000 + "秒");
    }

    public void onFinish() {
        activity.sendCodeButton.setText("获取验证码");
        activity.sendCodeButton.setEnabled(true);
    }
}
