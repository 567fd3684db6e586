/*
 * Sends a verification code to the phone number typed on ProtectActivity, with the purpose
 * "protect", and routes the outcome to ProtectSendCodeCallback.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.loader.PhoneCodeSender;

/**
 * 点击发送验证码
 */
class ProtectSendCodeClickListener implements View.OnClickListener {
    /**
     * Package-private because the callback reaches the activity through this field.
     */
    final ProtectActivity protectActivity;

    ProtectSendCodeClickListener(ProtectActivity protectActivity) {
        this.protectActivity = protectActivity;
    }

    @Override
    public void onClick(View view) {
        String phone = protectActivity.phoneInput.getText().toString();
        PhoneCodeSender sender = new PhoneCodeSender(protectActivity.baseActivity, phone, "protect");
        sender.setCallback(new ProtectSendCodeCallback(this));
        sender.submit();
    }
}
