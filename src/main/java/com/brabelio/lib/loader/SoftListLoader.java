/*
 * Loads the app list. submit starts a SoftListThread, which either reads the list from ObjectCache
 * or calls loadSoftList to send a GET with parameters and parse the JSON array into a SoftList.
 * SoftListHandler then caches non-empty lists and calls onSoftListLoaded.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 信息列表
 *
 */
public class SoftListLoader extends BaseLoader {
    /**
     * Every instance holds the same key, so all SoftListLoader objects share one cache entry.
     */
    String cacheKey = "softlist_cache_";
    SoftListListener listener;

    public void setListener(SoftListListener listener) {
        this.listener = listener;
    }

    public SoftListLoader(AppContext appContext) {
        super(appContext);
        // The no-argument Handler constructor binds to the current thread's Looper, so this loader
        // must be constructed on a thread that has one.
        this.handler = this.createHandler();
        // Gets the cache singleton with the app context here. The thread and handler later reach
        // it only through the no-argument getInstance().
        ObjectCache.getInstance(appContext);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        if (this.handler == null) {
            this.handler = new SoftListHandler(this);
        }

        return this.handler;
    }

    @Override
    public void submit() {
        new SoftListThread(this).start();
    }

    protected SoftList loadSoftList() {
        SoftList list = new SoftList();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params = (new SoftListParams(this));
            InputStream response = ApiClient2.getInstance().httpGetWithParams("https://$HOST$/?g=android&m=apps&a=get_app_list", params);
            String text = StringUtils.decodeResponse(response);
            text = text.trim();
            list = (SoftList) parseListJson(text, SoftList.class);
        } catch (Exception e) {
            list.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }
        return list;
    }

    public interface SoftListListener extends LoadListener {
        void onSoftListLoaded(SoftList list);
    }
}
