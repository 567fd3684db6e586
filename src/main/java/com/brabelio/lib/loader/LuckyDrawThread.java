/*
 * Performs the lucky draw in the background. Without a logged-in user it reports -1 and stops.
 * Otherwise it reports 0, sends the request, and reports 1 with the response text or -1 with an
 * error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;

/**
 * 幸运大抽奖线程
 */
class LuckyDrawThread extends Thread {
    final LuckyDrawRequest request;

    LuckyDrawThread(LuckyDrawRequest spRequest) {
        request = spRequest;
    }

    @Override
    public void run() {
        // The login check runs before ApiClient2 is initialized, so no request is made for a
        // guest.
        if (request.context.getCurrentUser() == null) {
            request.notifyStatus(-1, "请登录后再抽奖");
            return;
        }

        request.notifyStatus(0, "投资中...");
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
