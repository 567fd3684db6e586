/*
 * Loads the practice list from the server. submit starts a FavoriteDownloadThread2 given this
 * loader, loadPracticeList sends the request with PageParams3 and parses the reply into a
 * PracticeList, and createHandler supplies one PracticeListHandler per loader.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.PracticeList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class PracticeListLoader extends BaseLoader {

    PracticeListListener listener;
    private String cacheKey = "practice_list_cache_";
    boolean cacheEnabled = true;
    protected final int maxRetries = 2;
    int pageNo;

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public PracticeListLoader(AppContext context) {
        super(context);
		handler = createHandler();
        // This runs before anything in the class assigns pageNo, so it still holds 0 and the key
        // becomes "practice_list_cache_-0".
        cacheKey+="-"+pageNo;
        ObjectCache.getInstance(context);
    }

    public void setListener(PracticeListListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
		if (handler==null) {
			handler = new PracticeListHandler(this);
		}
		return handler;
	}

    @Override
    public void submit() {
        // Every call starts a new thread, and calls are not combined.
        FavoriteDownloadThread2 thread = new FavoriteDownloadThread2(this);
        thread.start();
    }

    protected PracticeList loadPracticeList() {
        PracticeList list = new PracticeList();
        HashMap<String, String> map = new HashMap<String, String>();

        try {
            PageParams3 params = new PageParams3(this);
            // The decoded, trimmed response body is parsed as a PracticeList.
            String json = StringUtils.decodeResponse(ApiClient2.getInstance().httpGetWithParams("https://$HOST$/?g=android&m=report&a=download_practice", params)).trim();
            list = (PracticeList) parseJson(json, PracticeList.class);
        } catch (Exception e) {
            list.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Adds onStart to the callbacks, and its result callback receives the whole PracticeList with
     * the page numbers.
     */
    public interface PracticeListListener extends LoadListener {
        void onStart();
        void onPracticesLoaded(PracticeList weizhangs, int nowPage, int totalPage);
    }
}
