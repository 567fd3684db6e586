/*
 * Runs password recovery in the background after two checks. It refuses, with -1, when a user is
 * already logged in or when the username is empty. Otherwise it reports 0, sends the request, and
 * reports 1 or -1 with the server message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * 找回密码线程
 */
class PasswordResetThread extends Thread {
    final PasswordResetRequest request;

    PasswordResetThread(PasswordResetRequest spRequest) {
        request = spRequest;
    }

    @Override
    public void run() {
        // A current user ends the run before the username is even checked.
        if (request.context.getCurrentUser() != null) {
            request.notifyStatus(-1, "非法操作!");
            return;
        }
        if (StringUtils.isEmpty(request.username)) {
            request.notifyStatus(-1, "请正确填写用户名");
            return;
        }
        request.notifyStatus(0, "操作进行中...");
        try {
            ApiClient2.init(request.context);
            Simple simple = request.sendRequest();
            if (request.checkResult(simple)) {
                request.notifyStatus(1, simple.toString());
            } else {
                LogUtil.error("发现服务器返回的错误" + simple.getError_message());
                request.notifyStatus(-1, simple.getError_message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            request.notifyStatus(-1, "系统运行异常");
        }
    }
}
