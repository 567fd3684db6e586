/*
 * Pulls the notice list once per submit. A NoticeListThread calls fetchNoticeList in the
 * background, and the NoticeListHandler created in the constructor delivers the result to the
 * Callback. The request carries a page parameter taken from the page field.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.NoticeList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NoticeListLoader extends BaseLoader {
	
	Callback callback;
	private String cacheKey = "noticelist_cache_";
	/**
	 * Read by NoticeListParams. The constructor does not assign it, so it holds the int default 0
	 * unless code in the package sets it.
	 */
	int page;
	
	public static interface Callback extends LoadListener {
		public void onNotices(NoticeList notice);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public NoticeListLoader(AppContext context) {
		super(context);
		this.handler = obtainHandler();
		ObjectCache.getInstance(context);
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler obtainHandler() {
		if( handler == null ){
			handler = new NoticeListHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new NoticeListThread(this).start();	
	}
	
	protected NoticeList fetchNoticeList() {
		// Kept as the return value, carrying the network failure message, when the request or
		// parsing throws.
		NoticeList result = new NoticeList();
		Map<String, String> params = new HashMap<String, String>();
		try {
				params = new NoticeListParams(this);
				String url = "https://$HOST$/?g=android&m=notice&a=pull";
				Object json = ApiClient2.getInstance().httpGetWithParams(url, params);
				String body = StringUtils.toStr(json).trim();
				result = (NoticeList)parseBody( body, NoticeList.class );
			} catch (Exception ee) {
				result.setError_message("网络访问失败,请稍候再试.");
				ee.printStackTrace();
			}
		return result;
	}
	
}
