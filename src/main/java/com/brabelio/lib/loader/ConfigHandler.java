package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.ConfigList;

/**
 * Passes the result to the listener without caching it.
 */
class ConfigHandler extends Handler
{
	final ConfigLoader loader;

	ConfigHandler(ConfigLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if ((this.loader.listener == null) ||
				(this.loader.dispatch(this.loader.listener, msg)))
		{
			return;
		}
		this.loader.listener.onConfigList((ConfigList)msg.obj);
	}
}
