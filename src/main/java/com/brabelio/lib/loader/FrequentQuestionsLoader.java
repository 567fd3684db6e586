/*
 * Loads the frequently asked questions list. submit starts a FrequentQuestionsThread, which calls
 * fetchList away from the calling thread. The FrequentQuestionsHandler created here then delivers
 * each result to the Callback and caches it. The cacheKey field is shared: the thread reads the
 * cache under it and the handler writes to it.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FrequentQuestionsLoader extends BaseLoader {
	
	Callback callback;
	String cacheKey = "frequentlyquestionlist_cache_";
	
	public static interface Callback extends LoadListener {
		public void onLoaded(FrequentlyQuestionsList result);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public FrequentQuestionsLoader(AppContext context) {
		super(context);
		this.handler = obtainHandler();
		// Cleared so the thread may answer from the cache when the network is unavailable.
		this.forceRefresh = false;
		// Gives the cache its context before the thread and handler make their no-argument
		// getInstance calls.
		ObjectCache.getInstance(context);
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler obtainHandler() {
		// The constructor calls this, so the handler is created on, and bound to, the thread that
		// builds the loader; later calls return the same handler.
		if( handler == null ){
			handler = new FrequentQuestionsHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new FrequentQuestionsThread(this).start();	
	}
	
	protected FrequentlyQuestionsList fetchList() {
		// Starts as an empty list, so a failed request still returns an object that carries an
		// error message.
		FrequentlyQuestionsList result = new FrequentlyQuestionsList();
		Map<String, String> params = new HashMap<String, String>();
		try {
				params = new FrequentQuestionsParams(this);
				String url = "https://$HOST$/?g=android&m=index&a=get_frenquently_questions";
				Object json = ApiClient2.getInstance().httpGetWithParams(url, params);
				String body = StringUtils.toStr(json).trim();
				result = (FrequentlyQuestionsList)parseBody( body, FrequentlyQuestionsList.class );
			} catch (Exception ee) {
				// The message tells the user that network access failed and to try again later.
				result.setError_message("网络访问失败,请稍候再试.");
				ee.printStackTrace();
			}
		return result;
	}
	
}
