/*
 * Background request for QuestionAnalysisLoader that uses postStatus rather than RequestThread. It
 * posts 0 while working, 1 with the reply's string form, and -1 with the server's message, or a
 * generic text on an exception.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;

/**
 * 请求题目解析的线程
 */
class QuestionAnalysisThread extends Thread {
    final QuestionAnalysisLoader loader;

    QuestionAnalysisThread(QuestionAnalysisLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.postStatus(0, "操作进行中...");
        try {
            ApiClient2.init(loader.context);
            Simple simple = loader.requestAnalysis();
            // A failed reply's error message is both logged and passed to the listener.
            if (loader.isSuccess(simple)) {
                loader.postStatus(1, simple.toString());
            } else {
                LogUtil.error("发现服务器返回的错误" + simple.getError_message());
                loader.postStatus(-1, simple.getError_message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            loader.postStatus(-1, "系统运行异常");
        }
    }
}
