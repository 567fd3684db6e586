package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.AskList;
import com.brabelio.lib.core.ObjectCache;

class AskListHandler extends Handler
{
	final AskListLoader loader;

	AskListHandler(AskListLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// A missing listener, or a true return from dispatch, ends handling here, so nothing is
		// cached in that case.
		if ((this.loader.listener == null) ||
				(this.loader.dispatch(this.loader.listener, msg)))
		{
			return;
		}
		AskList rs = (AskList)msg.obj;
		// cache only non-empty results
		if ((rs != null) && (rs.getList().size() > 0))
		{
			ObjectCache.getInstance().saveObject(rs, this.loader.cacheKey);
		}
		this.loader.listener.onAskList((AskList)msg.obj);
	}
}
