/*
 * Fetches one page of recent sales. submit starts a SellListTask, which calls requestSellList and
 * posts the inner list with its total count through SellListHandler to a SellListCallback. pageNo
 * and pageSize are set once in the constructor and read by SellListParams and SellListHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.bean.SimpleList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class SellListLoader extends BaseLoader {

	public interface SellListCallback extends LoadListener {
		void onSellListLoaded(List<Simple> list, int pageNo, int totalResults);
	}

	private String cacheKey = "selllist_cache_";
	int pageNo;
	int pageSize;
	SellListCallback listener;

	public SellListLoader(AppContext context, int pageNo, int pageSize) {
		super(context);
		// The handler is created before the fields are set; this is possible because
		// SellListHandler reads pageNo only when a message arrives.
		this.handler = createHandler();
		this.pageSize = pageSize;
		this.pageNo = pageNo;

		// For example, pageSize 20 and pageNo 3 give "selllist_cache_20-3".
		this.cacheKey = cacheKey + pageSize + "-" + pageNo;
		// The cache is obtained with the context here, before any no-argument getInstance call.
		ObjectCache.getInstance(context);
	}

	public void setListener(SellListCallback ls) {
		this.listener = ls;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new SellListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		SellListTask task = new SellListTask(this);
		task.start();
	}

	protected SimpleList requestSellList() {
		String url = "https://$HOST$/?g=android&m=order&a=get_recent_sell";

		SimpleList list = new SimpleList();
		try {
			HashMap<String, String> params = new SellListParams(this);
			InputStream requestUrl = ApiClient2.getInstance().httpGetWithParams(url,
					params);
			String requestResult = StringUtils.decode(requestUrl);
			list = (SimpleList) parseJson(requestResult.trim(),
					SimpleList.class);
		} catch (Exception e) {
			// On any exception the fresh SimpleList is returned with only this error message set,
			// and the task then reports it as -1.
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
}
