/*
 * Loads question categories with a cache. submit starts a QuestionCategoryThread, which returns
 * the cached list unless a refresh is forced and otherwise calls fetchCategories. The
 * QuestionCategoryHandler built in the constructor caches non-empty results and calls the
 * Callback. The cacheKey field is shared between the thread and the handler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionCategoryLoader extends BaseLoader {
	
	Callback callback;
	/**
	 * A single fixed key, so all categories share one cache entry.
	 */
	String cacheKey = "questioncategorylist_cache_";
	
	public static interface Callback extends LoadListener {
		public void onCategories(QtypeList result);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public QuestionCategoryLoader(AppContext context) {
		super(context);
		this.handler = obtainHandler();
		// Gives the cache its context before the thread and handler call the no-argument
		// getInstance.
		ObjectCache.getInstance(context);
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler obtainHandler() {
		if( handler == null ){
			handler = new QuestionCategoryHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new QuestionCategoryThread(this).start();	
	}
	
	protected QtypeList fetchCategories() {
		// Returned carrying the network failure message when the request or parsing throws.
		QtypeList result = new QtypeList();
		Map<String, String> params = new HashMap<String, String>();
		try {
				params = new QuestionCategoryParams(this);
				String url = "https://$HOST$/?g=android&m=questions&a=get_question_types";
				Object json = ApiClient2.getInstance().httpGetWithParams(url, params);
				String body = StringUtils.toStr(json).trim();
				result = (QtypeList)parseBody( body, QtypeList.class );
			} catch (Exception ee) {
				result.setError_message("网络访问失败,请稍候再试.");
				ee.printStackTrace();
			}
		return result;
	}
	
}
