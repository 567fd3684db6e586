/*
 * Fetches profile information for one user id. submit starts a UserInfoThread, which checks for a
 * logged-in user and then calls loadUserInfo to POST the id and parse the JSON reply into a
 * UserInfo. The result reaches the listener through UserInfoHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 用户信息
 *
 */
public class UserInfoLoader extends BaseLoader {
    //用户id
    int userId = 0;
    UserInfoListener listener;

    public void setListener(UserInfoListener listener) {
        this.listener = listener;
    }

    public UserInfoLoader(AppContext appContext, int userId) {
        super(appContext);
        // The no-argument Handler constructor binds to the current thread's Looper, so this loader
        // must be constructed on a thread that has one.
        this.handler = this.createHandler();
        this.userId = userId;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // Reuses an existing handler, so repeated calls return the same instance.
        if (this.handler == null) {
            this.handler = new UserInfoHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new UserInfoThread(this).start();
    }

    protected UserInfo loadUserInfo() {
        UserInfo info = new UserInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params = (new UserInfoParams(this));
            InputStream response = ApiClient2.getInstance().httpPost("https://$HOST$/?g=android&m=user&a=info", params);
            String text = StringUtils.decodeResponse(response);
            text = text.trim();
            info = (UserInfo) parseJson(text, UserInfo.class);
        } catch (Exception e) {
            info.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }

        return info;
    }

    public interface UserInfoListener extends LoadListener {
        void onUserInfoLoaded(UserInfo info);
    }
}
