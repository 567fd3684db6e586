package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.AskList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AskListLoader extends BaseLoader
{
	int page;
	int pageSize;
	int typeId;
	private String tag = "";
	String keyword = "";
	String cacheKey = "asklist_cache_";
	AskListListener listener;

	public AskListLoader(AppContext ctx, int page, int pagesize)
	{
		super(ctx);
		this.handler = this.createHandler();
		this.typeId = 0;
		this.page = page;
		this.pageSize = pagesize;
		// Example: page 2 with page size 20 gives the key "asklist_cache_0-2-20".
		this.cacheKey += this.typeId + "-" + this.page + "-" + this.pageSize;
		ObjectCache.getInstance(ctx);
	}

	public void setListener(AskListListener l)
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
			this.handler = new AskListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit()
	{
		AskListTask task = new AskListTask(this);
		task.start();
	}

	protected AskList fetchAskList()
	{
		AskList rt = new AskList();

		Map params = new HashMap();
		try
		{
			params = new AskListParams(this);
			String url = "https://$HOST$/?g=android&m=ask&a=get_list";
			String resultText = StringUtils.toText(
					ApiClient2.getInstance().httpPost(url, params)).trim();
			rt = (AskList)parseJson(resultText, AskList.class);
		}
		catch (Exception e)
		{
			rt.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return rt;
	}

	public static abstract interface AskListListener extends BaseLoader.LoadListener
	{
		public abstract void onAskList(AskList list);
	}
}
