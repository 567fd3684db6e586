/*
 * Submits a user's analysis text for a question, with the time spent, to the feedback endpoint.
 * The constructor stores the values as strings and builds the handler. submit() starts an
 * AnalysisSubmitThread, which checks the values, calls sendRequest() and reports progress through
 * notifyStatus. AnalysisHandler then hands results to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 问题解析反馈
 */
public class AnalysisRequest extends BaseLoader {

    /**
     * 题目解析反馈回调函数接口。
     */
    public interface AnalysisListener extends LoadListener {
        void onAnalysisResult(String jsonStr);
    }

    String               questionId;
    String               analysis;
    String               timeSpend;
    AnalysisListener     listener;

    public void setListener(AnalysisListener listener) {
        this.listener = listener;
    }

    /**
     * question_id and spend are stored via String.valueOf, so questionId is never null or empty;
     * for example, 42 becomes "42".
     */
    public AnalysisRequest(AppContext appContext, int question_id, String analysis, long spend) {
        super(appContext);
        this.handler = createHandler();
        this.analysis = analysis;
        this.questionId = String.valueOf(question_id);
        this.timeSpend = String.valueOf(spend);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected Handler createHandler() {
        // Builds the handler only once per request. Handler's no-argument constructor binds it to
        // the calling thread's Looper, so the request must be constructed on such a thread.
        if (handler == null) {
            handler = new AnalysisHandler(this);
        }
        return handler;
    }

    /**
     * 题目解析反馈线程开启
     */
    @Override
    public void submit() {
        AnalysisSubmitThread thread = new AnalysisSubmitThread(this);
        thread.start();
    }

    /**
     * 发送题目解析反馈
     */
    protected Simple sendRequest() {
        // Stays null when posting or parsing throws; the exception is only printed.
        Simple simple = null;
        String url = "https://$HOST$/?g=android&m=feedback&a=analysis";
        try {
            AnalysisParams params = new AnalysisParams(this);
            String rst = StringUtils.normalize(ApiClient2.getInstance().httpPost(url, params)).trim();
            simple = (Simple) parse(rst, Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simple;
    }
}
