/*
 * Loads user info on a background thread, but only when a user is logged in; otherwise it sends
 * code -1 with a not-logged-in message. It then sends a progress message with code 0 and either
 * the UserInfo with code 1 or its error text with code -1.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.LogUtil;

class UserInfoThread extends Thread {
    final UserInfoLoader loader;

    UserInfoThread(UserInfoLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        if (this.loader.context.getCurrentUser() == null) {
            this.loader.sendMessage(-1, "用户没有登陆吧?");
        } else {
            this.loader.sendMessage(0, "正在登录");

            try {
                ApiClient2.init(this.loader.context);
                UserInfo info = this.loader.loadUserInfo();
                if (this.loader.isSuccess(info)) {
                    this.loader.sendMessage(1, info);
                } else {
                    LogUtil.error("发现服务器返回的错误" + info.getError_message());
                    this.loader.sendMessage(-1, info.getError_message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.loader.sendMessage(-1, "系统运行异常");
            }

        }
    }
}
