package com.brabelio.lib.loader;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

class CommentListTask extends Thread
{
	final CommentListLoader loader;

	CommentListTask(CommentListLoader loader)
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
				// The API client is initialised with the loader's context before fetchCommentList
				// takes it from ApiClient2.getInstance().
				ApiClient2.init(this.loader.context);
				CommentList rs = this.loader.fetchCommentList();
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
			CommentList rs = (CommentList)ObjectCache.getInstance().loadObject(this.loader.cacheKey);
			this.loader.postStatus(1, rs);
		}
	}
}
