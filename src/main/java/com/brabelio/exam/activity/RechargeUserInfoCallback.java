/*
 * Refreshes the user after a recharge: it shows the loaded coin balance, saves the user info to
 * the app context and closes the purchase screen. On error the message is only logged, and the
 * screen stays open.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.util.LogUtil;

class RechargeUserInfoCallback implements UserInfoLoader.UserInfoListener {
    final BuyCoinsActivity activity;

    RechargeUserInfoCallback(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoading(message);
    }

    @Override
    public void onError(String message) {
        LogUtil.error("支付错误" + message);
        activity.hideLoading();
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        activity.hideLoading();
        activity.coinsView.setText(String.valueOf(userInfo.getCoin()));
        activity.appContext.saveUserInfo(userInfo, true);
        activity.finish();
    }
}
