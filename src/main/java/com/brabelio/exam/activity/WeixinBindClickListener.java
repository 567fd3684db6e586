/*
 * On every click, shows a toast with the binding code read from the app config, telling the user
 * what to send to bind their account, and then opens WexinGuardActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.util.AppUtil;

/**
 * 微信绑定的特权点击事件
 */
class WeixinBindClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    WeixinBindClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.showToast(
                activity.appContext,
                "请关注微信公众号[总题库]并回复"
                        + activity.appContext.getConfig().getWeixin_code()
                        + "绑定后可用微信充值.");
        Intent intent = new Intent(activity.appContext, WexinGuardActivity.class);
        activity.startActivity(intent);
    }
}
