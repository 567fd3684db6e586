/*
 * Receives RegisterLoader results for the screen that owns the RegistSubmitListener. It reaches
 * the activity through that listener. On success it saves the new user, shows a toast and closes
 * the registration screen.
 */
package com.brabelio.exam.activity;

import android.widget.Toast;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.net.loader.RegisterLoader;
import com.brabelio.lib.util.AppUtil;

class RegistCallback implements RegisterLoader.Callback {
    final RegistSubmitListener owner;

    RegistCallback(RegistSubmitListener owner) {
        this.owner = owner;
    }

    public void onLoading(String message) {
        this.owner.activity.showLoading(message);
    }

    public void onError(String message) {
        this.owner.activity.hideLoading();
        AppUtil.showToast(this.owner.activity.appContext, message);
    }

    /**
     * The user is saved before finish() so the account is stored once the screen closes. The long
     * toast uses the application context so it stays visible after the activity finishes.
     */
    public void onSuccess(UserInfo userInfo) {
        this.owner.activity.hideLoading();
        this.owner.activity.appContext.saveUser(userInfo, true);
        Toast.makeText(this.owner.activity.getApplicationContext(), "注册成功", Toast.LENGTH_LONG).show();
        this.owner.activity.finish();
    }
}
