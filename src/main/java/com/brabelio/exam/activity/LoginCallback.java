/*
 * AutoLoginTask listener for AppStart; both outcomes set loginChecked and call startFadeIn, so
 * login never holds up start-up.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.AutoLoginTask;
import com.brabelio.lib.util.LogUtil;

/**
 * Start-up auto login with the stored user; the start goes on whether it succeeds or not.
 */
class LoginCallback implements AutoLoginTask.AutoLoginListener {
    final AppStart activity;

    LoginCallback(AppStart activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String info) {
    }

    @Override
    public void onError(String error) {
        LogUtil.error(error);
        activity.loginChecked = true;
        activity.startFadeIn();
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // The user is saved before loginChecked is set, so it is in place when the fade-in check
        // runs.
        activity.app.saveUser(userInfo, true);
        activity.loginChecked = true;
        activity.startFadeIn();
    }
}
