package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelListLoader extends BaseLoader
{
	String cacheKey = "articlelist_cache_";
	ChannelListListener listener;

	public ChannelListLoader(AppContext ctx, int cateId, int channelId, int page)
	{
		super(ctx);
		this.handler = this.createHandler();

		// The key shares the article-list prefix. Example: cateId 3, channelId 5, page 1 gives
		// "articlelist_cache_3-5-1".
		this.cacheKey += cateId + "-" + channelId  + "-" + page;
		ObjectCache.getInstance(ctx);
	}

	public void setListener(ChannelListListener l)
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
			this.handler = new ChannelListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit()
	{
		ChannelListTask task = new ChannelListTask(this);
		task.start();
	}

	protected ChannelList fetchChannelList()
	{
		ChannelList rt = new ChannelList();

		Map params = new HashMap();
		try
		{
			params = new ChannelListParams(this);
			String url = "https://$HOST$/?g=android&m=articles&a=get_category";
			String resultText = StringUtils.toText(
					ApiClient2.getInstance().httpPost(url, params)).trim();
			rt = (ChannelList)parseJson(resultText, ChannelList.class);
		}
		catch (Exception e)
		{
			rt.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return rt;
	}

	public static abstract interface ChannelListListener extends BaseLoader.LoadListener
	{
		public abstract void onChannelList(ChannelList channelList);
	}
}
