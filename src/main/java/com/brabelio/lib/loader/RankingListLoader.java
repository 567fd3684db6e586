/*
 * Fetches a page of the ranking for one practice type and category. submit starts a
 * RankingListTask, which calls requestRankingList and sends the outcome to a RankingListCallback
 * through RankingListHandler. RankingListParams reads practiceType, catId and page when it builds
 * the request.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.RankingList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

public class RankingListLoader extends BaseLoader {

	private String cacheKey = "ranklist_cache_";
	/**
	 * The constructor does not set page, so it keeps the int default 0 unless package code assigns
	 * it.
	 */
	int page;
	int practiceType;
	int catId;

	public interface RankingListCallback extends LoadListener {

		void onRankingListLoaded(RankingList list, int totalResults);
	}

	RankingListCallback listener;

	public RankingListLoader(AppContext context, int practiceType, int catId) {
		super(context);
		this.handler = createHandler();
		this.catId = catId;
		this.practiceType = practiceType;

		// The key is built from page as it is at this point, so with page 0 it reads
		// "ranklist_cache_-0".
		this.cacheKey += "-" + this.page;
		// The cache is obtained with the context here, before any no-argument getInstance call
		// elsewhere.
		ObjectCache.getInstance(context);
	}

	public void setListener(RankingListCallback ls) {
		this.listener = ls;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new RankingListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		RankingListTask task = new RankingListTask(this);
		task.start();
	}

	protected RankingList requestRankingList() {
		String url = "https://$HOST$/?g=android&m=ranking&a=index";

		RankingList list = new RankingList();
		try {
			HashMap<String, String> params = new RankingListParams(this);
			// This is a GET request, and page_size is fixed at 100 by RankingListParams.
			InputStream requestUrl = ApiClient2.getInstance().httpGetWithParams(url,
					params);
			String requestResult = StringUtils.decode(requestUrl);
			list = (RankingList) parseJson(requestResult.trim(),
					RankingList.class);
		} catch (Exception e) {
			// A network, decoding or parsing failure returns this RankingList holding only the
			// error message.
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
}
