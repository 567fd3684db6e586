package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigLoader extends BaseLoader
{
	private String cacheKey = "system_config";

	ConfigListListener listener;

	public ConfigLoader(AppContext ctx)
	{
		super(ctx);
		this.handler = this.createHandler();

		ObjectCache.getInstance(ctx);
	}


	public void setListener(ConfigListListener l)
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
			this.handler = new ConfigHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit()
	{
		ConfigTask task = new ConfigTask(this);
		task.start();
	}

	protected ConfigList fetchConfig()
	{
		ConfigList rt = new ConfigList();

		Map params = new HashMap();
		try
		{
			params = new ConfigParams(this);
			String url = "https://$HOST$/?g=android&m=config&a=load";
			String resultText = StringUtils.toText(
					ApiClient2.getInstance().httpGetWithParams(url, params)).trim();
			// The response text is trimmed before parsing. On any exception the fresh empty
			// ConfigList is returned with only the fixed error message set.
			rt = (ConfigList)parseJson(resultText, ConfigList.class);
		}
		catch (Exception e)
		{
			rt.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return rt;
	}

	public static abstract interface ConfigListListener extends BaseLoader.LoadListener
	{
		public abstract void onConfigList(ConfigList list);
	}
}
