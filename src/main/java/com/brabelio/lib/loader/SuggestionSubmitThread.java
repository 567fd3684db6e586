/*
 * Submits feedback in the background. An empty suggestion or contact ends the run with -1 and a
 * prompt before any network call. Otherwise it reports 0, initializes ApiClient2, sends the
 * request, and reports 1 with the response text or -1 with an error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * 反馈线程
 */
class SuggestionSubmitThread extends Thread {
    final SuggestionRequest request;

    SuggestionSubmitThread(SuggestionRequest spRequest) {
        request = spRequest;
    }

    @Override
    public void run() {
        if (StringUtils.isEmpty(request.suggestion)) {
            request.notifyStatus(-1, "请填写建议详情!");
            return;
        }
        if (StringUtils.isEmpty(request.contact)) {
            request.notifyStatus(-1, "请填写您的联系方式,以便我们联系您.");
            return;
        }

        request.notifyStatus(0, "操作进行中...");
        try {
            ApiClient2.init(request.context);
            Simple simple = request.sendRequest();

            // A server-reported failure is logged with its message before the -1 status.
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
