/*
 * Loads the update log starting from a given time string. submit starts an UpdateLogThread that
 * calls loadUpdateLog, which sends startTime as a GET parameter and parses the JSON array into an
 * UpdateLogList. The result reaches onUpdateLogLoaded through UpdateLogHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UpdateLogList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 更新日志列表
 *
 */
public class UpdateLogLoader extends BaseLoader {
    String startTime;
    /**
     * Starts as a prefix that the constructor extends with the start time.
     */
    private String cacheKey = "update_log";
    UpdateLogListener listener;

    public void setListener(UpdateLogListener listener) {
        this.listener = listener;
    }

    public UpdateLogLoader(AppContext appContext, String startTime) {
        super(appContext);
        // The no-argument Handler constructor binds to the current thread's Looper, so this loader
        // must be constructed on a thread that has one.
        this.handler = this.createHandler();
        // For example, a startTime of "abc" gives "update_log-abc", and a null startTime gives
        // "update_log-null".
        this.cacheKey = this.cacheKey + "-" + startTime;
        this.startTime = startTime;
        // Gets the cache singleton with the app context.
        ObjectCache.getInstance(appContext);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        if (this.handler == null) {
            this.handler = new UpdateLogHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new UpdateLogThread(this).start();
    }

    protected UpdateLogList loadUpdateLog() {
        UpdateLogList list = new UpdateLogList();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params = (new UpdateLogParams(this));
            InputStream response = ApiClient2.getInstance().httpGetWithParams("https://$HOST$/?g=android&m=update&a=log", params);
            String text = StringUtils.decodeResponse(response);
            text = text.trim();
            list = (UpdateLogList) parseListJson(text, UpdateLogList.class);
        } catch (Exception e) {
            list.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }
        return list;
    }

    public interface UpdateLogListener extends LoadListener {
        void onUpdateLogLoaded(UpdateLogList list);
    }
}
