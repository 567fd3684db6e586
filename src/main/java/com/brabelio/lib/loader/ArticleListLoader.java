package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.bean.KeyWord;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleListLoader extends BaseLoader
{
	int cateId;
	int page;
	String keyword = "";
	String tag = "";
	String cacheKey = "articlelist_cache_";
	ArticleListListener listener;

	public ArticleListLoader(AppContext ctx, SearchCondition search, int page)
	{
		super(ctx);
		this.handler = this.createHandler();
		this.cateId = search.getCateId();
		this.page = page;
		this.tag = search.getTag();
		KeyWord keyword = search.getKeyword();
		// A missing keyword leaves the field as the empty string, which then shows up as an empty
		// segment in the cache key.
		if (keyword != null)
		{
			this.keyword = keyword.toString();
		}
		LogUtil.error("cateId = " + this.cateId);
		// Key holds category, page, keyword and tag, so each search on the same page has its own
		// cache entry. Example: cateId 3, page 2, empty keyword and tag gives "articlelist_cache_3-2--".
		this.cacheKey += this.cateId + "-" + this.page + "-" + this.keyword + "-" + this.tag;
		ObjectCache.getInstance(ctx);
	}

	public void setListener(ArticleListListener l)
	{
		this.listener = l;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler()
	{
		// Returns the existing handler if one is already set, so repeated calls keep a single
		// handler.
		if (this.handler == null) {
			this.handler = new ArticleListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit()
	{
		ArticleListTask task = new ArticleListTask(this);
		task.start();
	}

	protected ArticleList fetchArticleList()
	{
		ArticleList rt = new ArticleList();

		Map params = new HashMap();
		try
		{
			params = new ArticleListParams(this);
			String url = "https://$HOST$/?g=android&m=articles&a=get_article_list";
			String resultText = StringUtils.toText(
					ApiClient2.getInstance().httpGetWithParams(url, params))
					.trim();
			rt = (ArticleList)parseJson(resultText, ArticleList.class);
		}
		catch (Exception e)
		{
			rt.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return rt;
	}

	public static abstract interface ArticleListListener extends BaseLoader.LoadListener
	{
		public abstract void onArticleList(ArticleList list);
	}
}
