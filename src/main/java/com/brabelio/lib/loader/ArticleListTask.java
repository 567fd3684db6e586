package com.brabelio.lib.loader;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

class ArticleListTask extends Thread
{
	final ArticleListLoader loader;

	ArticleListTask(ArticleListLoader loader)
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
				// The API client is initialised with the loader's context before fetchArticleList
				// takes it from ApiClient2.getInstance().
				ApiClient2.init(this.loader.context);
				ArticleList rs = this.loader.fetchArticleList();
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
			ArticleList rs = (ArticleList)ObjectCache.getInstance().loadObject(this.loader.cacheKey);
			this.loader.postStatus(1, rs);
		}
	}
}
