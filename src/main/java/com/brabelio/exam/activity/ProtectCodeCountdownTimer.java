package com.brabelio.exam.activity;

import android.os.CountDownTimer;

class ProtectCodeCountdownTimer extends CountDownTimer {
    private final ProtectActivity protectActivity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    ProtectCodeCountdownTimer(ProtectActivity protectActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.protectActivity = protectActivity;
    }

    @Override
    public void onTick(long l) {
        // The remaining milliseconds are shown as whole seconds, truncated. For example, 59999
        // shows as 59.
        protectActivity.codeButton.setText("还剩" + (l / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        // The label is restored and the button enabled again, so another code can be requested.
        protectActivity.codeButton.setText("获取验证码");
        protectActivity.codeButton.setEnabled(true);
    }
}
