/*
 * Handles a login request for LoginByKeyActivity, showing progress with the loader's message. An
 * error toasts the message and dismisses progress. Success saves the returned user info, confirms
 * with a toast and closes the activity.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.net.loader.LoginLoader;
import com.brabelio.lib.util.AppUtil;

class LoginByKeyLoginCallback implements LoginLoader.LoginListener {
    final LoginByKeyActivity activity;

    LoginByKeyLoginCallback(LoginByKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showProgress(message);
    }

    @Override
    public void onError(String message) {
        AppUtil.showToast(activity.context, message);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(UserInfo info) {
        activity.dismissProgress();
        // Saving comes before finish, so the user info is stored before the screen goes away.
        activity.context.saveUserInfo(info, true);
        AppUtil.showToast(activity.context, "登录成功");
        activity.finish();
    }
}
