/*
 * Runs the analysis feedback submission off the calling thread. It checks the input and reports
 * status 0, then initializes ApiClient2 with the app context and sends the request. It ends by
 * reporting 1 with the response text, or -1 with the server's message or a generic error.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * 题目解析反馈线程
 */
class AnalysisSubmitThread extends Thread {
    final AnalysisRequest  request;

    AnalysisSubmitThread(AnalysisRequest spRequest) {
        request = spRequest;
    }

    @Override
    public void run() {
        // An empty analysis ends the run with status -1 before any network call.
        if (StringUtils.isEmpty(request.analysis)) {
            request.notifyStatus(-1, "请填写建议详情!");
            return;
        }
        if (StringUtils.isEmpty(request.questionId)) {
            request.notifyStatus(-1, "请填写您的联系方式,以便我们联系您.");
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
