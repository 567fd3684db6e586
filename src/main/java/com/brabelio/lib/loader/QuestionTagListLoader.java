/*
 * Loads question tags for a page. submit starts a TagListTask, which either reads tags from
 * QuestionTagDao or calls requestTagList, and the result reaches a TagListCallback through
 * TagListHandler. TagListParams sends page and keyword, TagListTask uses refresh to choose how
 * stored tags are listed, and TagListHandler saves non-empty results under cacheKey.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QuestionTagList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

public class QuestionTagListLoader extends BaseLoader {

	public interface TagListCallback extends LoadListener {
		public void onTagListLoaded(QuestionTagList list);
	}

	 String cacheKey = "questionstagslist_cache_";
	 /**
	  * keyword starts empty and is sent through ParamUtils.encode by TagListParams.
	  */
	 String keyword = "";
	int page;
	boolean refresh;
	TagListCallback listener;

	public QuestionTagListLoader(AppContext context, int catId, int page,
            boolean refresh) {
		super(context);
		this.handler = createHandler();
		this.page = page;
		this.refresh = refresh;

		// catId is kept only in the key: catId 3 and page 2 give "questionstagslist_cache_3-2".
		this.cacheKey += catId + "-" + page;
		// The cache is obtained here with the context before TagListHandler calls the no-argument
		// getInstance.
		ObjectCache.getInstance(context);
	}

	public void setListener(TagListCallback lis) {
		this.listener = lis;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new TagListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		TagListTask task = new TagListTask(this);
		task.start();
	}

	protected QuestionTagList requestTagList() {
		String url = "https://$HOST$/?g=android&m=keyword&a=question_tags";

		QuestionTagList list = new QuestionTagList();
		try {
			HashMap<String, String> params = new TagListParams(this);
			// The request is a GET with the parameters from TagListParams.
			InputStream requestUrl = ApiClient2.getInstance().httpGetWithParams(url,
					params);
			String requestResult = StringUtils.decode(requestUrl);
			list = (QuestionTagList) parseJson(requestResult.trim(),
					QuestionTagList.class);
		} catch (Exception e) {
			// On any exception the caller receives this empty list with an error message rather
			// than an exception.
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
}
