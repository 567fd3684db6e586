package com.brabelio.lib.loader;

import com.brabelio.lib.bean.AskList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

/**
 * Takes the cached list unless forceRefresh is set or nothing is cached under the key.
 */
class AskListTask extends Thread
{
	final AskListLoader loader;

	AskListTask(AskListLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		this.loader.postStatus(0, "正在获取数据...");
		// the cached list is used unless a refresh is forced
		if ((this.loader.forceRefresh) ||
				(!ObjectCache.getInstance().isCached(this.loader.cacheKey)))
		{
			try
			{
				ApiClient2.init(this.loader.context);
				AskList rs = this.loader.fetchAskList();
				if (this.loader.isSuccess(rs))
				{
					this.loader.postStatus(1, rs);
				}
				else
				{
					LogUtil.error("发现服务器返回的错误" + rs.getError_message());
					this.loader.postStatus(-1, rs.getError_message());
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				this.loader.postStatus(-1, "系统运行异常");
			}
		}
		else
		{
			// The cache hit path skips network init and isSuccess.
			AskList rs = (AskList)ObjectCache.getInstance().loadObject(this.loader.cacheKey);
			this.loader.postStatus(1, rs);
		}
	}
}
