/*
 * Sends user feedback text and contact details to the suggestion endpoint. The constructor stores
 * both and builds the handler. submit() starts a SuggestionSubmitThread, which checks that both
 * are non-empty, calls sendRequest() and reports through notifyStatus. SuggestionHandler gives the
 * listener an int result.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 建议反馈，意见反馈
 */
public class SuggestionRequest extends BaseLoader {

    /**
     * 建议反馈回调函数接口。
     */
    public interface SuggestionListener extends LoadListener {
        void onSuggestionResult(int result);
    }

    String             suggestion;
    String             contact;
    SuggestionListener listener;

    public void setListener(SuggestionListener listener) {
        this.listener = listener;
    }

    public SuggestionRequest(AppContext appContext, String suggestion, String contact) {
        super(appContext);
        this.handler = createHandler();
        this.suggestion = suggestion;
        this.contact = contact;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected Handler createHandler() {
        // Builds a handler only when none exists, so repeated calls share one instance tied to the
        // constructing thread's Looper.
        if (handler == null) {
            handler = new SuggestionHandler(this);
        }
        return handler;
    }

    /**
     * 反馈线程开启
     */
    @Override
    public void submit() {
        SuggestionSubmitThread thread = new SuggestionSubmitThread(this);
        thread.start();
    }

    /**
     * 发送反馈请求到服务器
     */
    protected Simple sendRequest() {
        // Null when posting or parsing throws; only the stack trace records the failure.
        Simple simple = null;
        String url = "https://$HOST$/?g=android&m=feedback&a=suggestion";
        try {
            SuggestionParams params = new SuggestionParams(this);
            String rst = StringUtils.normalize(ApiClient2.getInstance().httpPost(url, params)).trim();
            simple = (Simple) parse(rst, Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simple;
    }
}
