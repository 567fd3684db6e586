package com.brabelio.lib.loader;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.util.LogUtil;

/**
 * There is no cache check, so every submit goes to the network.
 */
class CategoryListTask extends Thread
{
	final CategoryListLoader loader;

	CategoryListTask(CategoryListLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		this.loader.postStatus(0, "正在获取信息列表...");
		try
		{
			ApiClient2.init(this.loader.context);
			CategoryList rs = this.loader.fetchCategoryList();
			if (this.loader.isSuccess(rs))
			{
				// Categories are stored before the result is posted, so listeners see the saved
				// data.
				CategoryDao.saveAll(rs.getList());
				// The extra argument comes from buildGroups on the same result.
				this.loader.postStatus(1, rs, this.loader.buildGroups(rs));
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
}
