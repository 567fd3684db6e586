package com.brabelio.lib.loader;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

class ChannelListTask extends Thread
{
	final ChannelListLoader loader;

	ChannelListTask(ChannelListLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		this.loader.postStatus(0, "正在获取文章列表...");
		// the cached list is used unless a refresh is forced
		if ((this.loader.forceRefresh) ||
				(!ObjectCache.getInstance().isCached(this.loader.cacheKey)))
		{
			try
			{
				ApiClient2.init(this.loader.context);
				ChannelList rs = this.loader.fetchChannelList();
				// Posts status 1 with the list when isSuccess accepts it, else -1 with the error
				// text the result carries.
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
			ChannelList rs = (ChannelList)ObjectCache.getInstance().loadObject(this.loader.cacheKey);
			this.loader.postStatus(1, rs);
		}
	}
}
