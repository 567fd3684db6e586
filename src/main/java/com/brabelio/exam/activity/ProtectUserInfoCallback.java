/*
 * Handles the user-info request made from ProtectActivity. It shows loading while the request runs
 * and shows errors as toasts. On success it stores the returned user info and switches the screen
 * to its protected view.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.LoginLoader;
import com.brabelio.lib.util.AppUtil;

class ProtectUserInfoCallback implements LoginLoader.Callback {
    private final ProtectActivity protectActivity;

    ProtectUserInfoCallback(ProtectActivity protectActivity) {
        this.protectActivity = protectActivity;
    }

    @Override
    public void onLoading(String message) {
        this.protectActivity.showLoading(message);
    }

    @Override
    public void onError(String error) {
        this.protectActivity.hideLoading();
        AppUtil.showToast(this.protectActivity.baseActivity, error);
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        this.protectActivity.hideLoading();
        // The user info is stored first, with flag true, so it is already in place when
        // showProtectedInfo runs.
        this.protectActivity.baseActivity.setUserInfo(userInfo, true);
        AppUtil.showToast(this.protectActivity.baseActivity, "设置成功！");
        this.protectActivity.showProtectedInfo();
    }
}
