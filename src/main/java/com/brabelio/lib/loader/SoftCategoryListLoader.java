/*
 * Coordinates the software category request. submit starts a CategoryListThread for this loader,
 * and requestSoftCategoryList builds its parameters with CategoryListParams2, issues a GET and
 * parses the reply into a SoftCategoryList. Results reach the listener through
 * SoftCategoryListHandler, which createHandler builds once.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads the software category list and delivers it to a SoftCategoryListListener.
 */
public class SoftCategoryListLoader extends BaseLoader {

	private String cacheKey = "softcategorylist_cache_";

	public interface SoftCategoryListListener extends LoadListener {
		public void onSoftCategoryLoaded(SoftCategoryList list);
	}

	SoftCategoryListListener listener;

	public SoftCategoryListLoader(AppContext context) {
		super(context);
		// The handler is assigned in the constructor, so it exists before submit can start the
		// thread.
		this.handler = createHandler();

		// The cache is obtained with the context here, before any no-argument getInstance call.
		ObjectCache.getInstance(context);
	}

	public void setListener(SoftCategoryListListener ls) {
		this.listener = ls;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new SoftCategoryListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		CategoryListThread task = new CategoryListThread(this);
		task.start();
	}

	protected SoftCategoryList requestSoftCategoryList() {
		String url = "https://$HOST$/?g=android&m=apps&a=get_app_category";

		SoftCategoryList list = new SoftCategoryList();
		try {
			HashMap<String, String> params = new CategoryListParams2(this);
			// The parameters come from CategoryListParams2 and are sent as a GET query.
			InputStream requestUrl = ApiClient2.getInstance().httpGetWithParams(url,
					params);
			String requestResult = StringUtils.decode(requestUrl);
			list = (SoftCategoryList) parseJson(requestResult.trim(),
					SoftCategoryList.class);
		} catch (Exception e) {
			// A network, decoding or parsing failure returns this fresh list holding only the
			// error message instead of throwing.
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
}
