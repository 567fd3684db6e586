/*
 * Fetches answers and explanations for the questions of one category. The constructor sets the
 * category and builds the handler. submit() starts an AnswerListThread, which calls sendRequest(),
 * stores the answers through QuestionDao and reports via notifyStatus. AnswerListHandler passes
 * the list to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 获取问题答案与解析
 */
public class AnswerListRequest extends BaseLoader {

    /**
     * 获取问题答案与解析列表回调。
     */
    public interface AnswerListListener extends LoadListener {
        void onAnswerListResult(QuestionList questionList);
    }

    AnswerListListener     listener;
    /**
     * ids defaults to an empty string and is sent unchanged as the ids field.
     */
    String                 ids         = "";
    int                    categoryId  = 0;
    private String         cacheKey    = "answerlist_cache_";

    public void setListener(AnswerListListener listener) {
        this.listener = listener;
    }

    public AnswerListRequest(AppContext appContext, int categoryId) {
        super(appContext);
        this.handler = createHandler();
        this.categoryId = categoryId;
        cacheKey += ids;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected Handler createHandler() {
        // Reuses an existing handler, so one request keeps a single handler bound to the Looper of
        // the thread that constructed it.
        if (handler == null) {
            handler = new AnswerListHandler(this);
        }
        return handler;
    }

    /**
     * 获取问题答案与解析列表线程开启
     */
    @Override
    public void submit() {
        AnswerListThread thread = new AnswerListThread(this);
        thread.start();
    }

    /**
     * 发送获取问题答案与解析列表请求到服务器
     */
    protected QuestionList sendRequest() {
        // Starts as an empty list, so a network or parse failure still returns an object carrying
        // an error message rather than null.
        QuestionList list = new QuestionList();
        String url = "https://$HOST$/?g=android&m=questions&a=get_answers";
        try {
            AnswerListParams params = new AnswerListParams(this);
            String rst = StringUtils.normalize(ApiClient2.getInstance().httpPost(url, params)).trim();
            list = (QuestionList) parseList(rst, QuestionList.class);
        } catch (Exception e) {
            list.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }
        return list;
    }
}
