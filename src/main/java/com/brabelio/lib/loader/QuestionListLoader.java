/*
 * Downloads the questions of one category. submit starts a QuestionDownloadThread, and
 * fetchQuestions sends the category, page and auto_answers parameters built by QuestionParams. The
 * QuestionListHandler created in the constructor reports pages to the Callback. categoryId and
 * page are package fields that QuestionParams reads on each request.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

// 需要选择类别
public class QuestionListLoader extends BaseLoader {
	
	Callback callback;
	/**
	 * Matches the literal 2 that QuestionListHandler tests for page messages.
	 */
	protected final int pageWhat = 2;
	private String cacheKey = "questionlist_cache_";
	boolean autoPage = false;
	int categoryId;
	int page;
	
	public static interface Callback extends LoadListener {
		public void onQuestions(QuestionList questions, int loaded, int total);
		public void onStart();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public QuestionListLoader(AppContext context, int cid) {
		super(context);
		this.handler = obtainHandler();
		this.categoryId = cid;
		this.page = 1;
		this.autoPage = true;
		// Built once from the starting page. For example, category 7 gives
		// "questionlist_cache_7-1", and later page changes do not update it.
		cacheKey += categoryId + "-" + page;
		ObjectCache.getInstance(context);
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler obtainHandler() {
		if( handler == null ){
			handler = new QuestionListHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new QuestionDownloadThread(this).start();	
	}
	
	protected QuestionList fetchQuestions() {
		// Returned carrying the network failure message when the request or parsing throws.
		QuestionList result = new QuestionList();
		Map<String, String> params = new HashMap<String, String>();
		try {
				params = new QuestionParams(this);
				String url = "https://$HOST$/?g=android&m=questions&a=download";
				Object json = ApiClient2.getInstance().httpGetWithParams(url, params);
				String body = StringUtils.toStr(json).trim();
				result = (QuestionList)parseBody( body, QuestionList.class );
			} catch (Exception ee) {
				result.setError_message("网络访问失败,请稍候再试.");
				ee.printStackTrace();
			}
		return result;
	}
	
}
