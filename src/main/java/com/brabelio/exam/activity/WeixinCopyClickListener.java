/*
 * Copies the current user's getWeixin_code to the clipboard and shows a paste-and-reply toast
 * before opening WeChat, so the code is already on the clipboard when WeChat appears.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.util.AppUtil;

/**
 * Copies the user's WeChat reply code and opens WeChat.
 */
class WeixinCopyClickListener implements View.OnClickListener {
    final WexinGuardActivity activity;

    WeixinCopyClickListener(WexinGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.copyToClipboard(activity, activity.appContext.getCurrentUser().getWeixin_code());
        AppUtil.showToast(activity, "已复制,请在微信中粘贴回复");
        AppUtil.openWechat(activity);
    }
}
