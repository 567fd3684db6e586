/*
 * Loads the syllabus list. The constructor takes a forceRefresh flag, and submit starts a
 * SyllabusThread that uses the cache unless forced. Otherwise it calls loadSyllabus to send a GET
 * and parse the JSON array into a SyllabusList. SyllabusHandler caches non-empty results and calls
 * onSyllabusLoaded.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.SyllabusList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 大纲列表
 *
 */
public class SyllabusLoader extends BaseLoader {
    /**
     * The key is static and not final, so it is shared by every SyllabusLoader, thread and
     * handler. Reassigning it redirects all of them to another cache entry.
     */
    public static String cacheKey = "syllabuslist_cache_";
    SyllabusListener listener;

    public void setListener(SyllabusListener listener) {
        this.listener = listener;
    }

    public SyllabusLoader(AppContext appContext, boolean forceRefresh) {
        super(appContext);
        // The no-argument Handler constructor binds to the current thread's Looper, so this loader
        // must be constructed on a thread that has one.
        this.handler = this.createHandler();
        // A value of true makes SyllabusThread skip the cached copy and fetch from the server.
        this.forceRefresh = forceRefresh;
        // Gets the cache singleton with the app context. The thread and handler later use only the
        // no-argument getInstance().
        ObjectCache.getInstance(appContext);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        if (this.handler == null) {
            this.handler = new SyllabusHandler(this);
        }

        return this.handler;
    }

    @Override
    public void submit() {
        new SyllabusThread(this).start();
    }

    protected SyllabusList loadSyllabus() {
        SyllabusList list = new SyllabusList();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params = (new SyllabusParams(this));
            InputStream response = ApiClient2.getInstance().httpGetWithParams("https://$HOST$/?g=android&m=syllabus&a=get_list", params);
            String text = StringUtils.decodeResponse(response);
            text = text.trim();
            list = (SyllabusList) parseListJson(text, SyllabusList.class);
        } catch (Exception e) {
            list.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }
        return list;
    }

    public interface SyllabusListener extends LoadListener {
        void onSyllabusLoaded(SyllabusList list);
    }
}
