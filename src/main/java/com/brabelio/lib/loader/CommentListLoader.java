package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentListLoader extends BaseLoader
{
	int questionId;
	int page;
	private String keyword = "";
	private String tag = "";
	String cacheKey = "commentlist_cache_";
	CommentListListener listener;

	public CommentListLoader(AppContext ctx, int questionId, int page, boolean forceRefresh)
	{
		super(ctx);
		this.handler = this.createHandler();
		this.questionId = questionId;
		this.page = page;
		this.forceRefresh = forceRefresh;
		// Example: question 12, page 3 gives "commentlist_cache_12-3".
		this.cacheKey += this.questionId  + "-" + this.page;
		ObjectCache.getInstance(ctx);
	}

	public void setListener(CommentListListener l)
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
			this.handler = new CommentListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit()
	{
		CommentListTask task = new CommentListTask(this);
		task.start();
	}

	protected CommentList fetchCommentList()
	{
		CommentList rt = new CommentList();

		Map params = new HashMap();
		try
		{
			params = new CommentListParams(this);
			String url = "https://$HOST$/?g=android&m=comment&a=index";
			String resultText = StringUtils.toText(
					ApiClient2.getInstance().httpGetWithParams(url, params)).trim();
			rt = (CommentList)parseJson(resultText, CommentList.class);
		}
		catch (Exception e)
		{
			rt.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return rt;
	}

	public static abstract interface CommentListListener extends BaseLoader.LoadListener
	{
		public abstract void onCommentList(CommentList list);
	}
}
