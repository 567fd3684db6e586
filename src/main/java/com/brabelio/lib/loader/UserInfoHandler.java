/*
 * Takes user-info messages on the Looper of the thread that created it. Any message that
 * handleCommonMessage does not consume is cast to a UserInfo and given to onUserInfoLoaded.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class UserInfoHandler extends Handler {
    final UserInfoLoader loader;

    UserInfoHandler(UserInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.loader.listener != null) {
            if (!this.loader.handleCommonMessage(this.loader.listener, message)) {
                UserInfo info = (UserInfo) message.obj;
                this.loader.listener.onUserInfoLoaded(info);
            }
        }
    }
}
