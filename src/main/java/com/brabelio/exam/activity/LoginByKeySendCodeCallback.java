/*
 * Reacts to a phone code send started by LoginByKeySendCodeClickListener, reaching
 * LoginByKeyActivity through that listener. Success disables the send button and starts the
 * countdown timer, whose finish re-enables it. An error cancels the timer and re-enables the
 * button at once.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.PhoneCodeSender;
import com.brabelio.lib.util.AppUtil;

class LoginByKeySendCodeCallback implements PhoneCodeSender.Callback
{
    final LoginByKeySendCodeClickListener clickListener;

    LoginByKeySendCodeCallback(LoginByKeySendCodeClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart(String message) {
        clickListener.activity.showProgress(message);
    }

    @Override
    public void onError(String message) {
        clickListener.activity.dismissProgress();
        // Cancelling stops any running countdown so its onFinish won't fire; the button is
        // re-enabled here instead, letting the user retry right away.
        clickListener.activity.countDownTimer.cancel();
        clickListener.activity.sendCodeButton.setEnabled(true);
        AppUtil.showToast(clickListener.activity.context, message);
    }

    @Override
    public void onCode(int code) {
        clickListener.activity.dismissProgress();
        clickListener.activity.sendCodeButton.setEnabled(false);
        clickListener.activity.countDownTimer.start();
        AppUtil.showToast(clickListener.activity.context, "验证码发送成功");
    }
}
