package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.CategoryList;

/**
 * No caching here; persistence happens in the task through CategoryDao.
 */
class CategoryListHandler extends Handler
{
	final CategoryListLoader loader;

	CategoryListHandler(CategoryListLoader loader)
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
		CategoryList rs = (CategoryList)msg.obj;
		this.loader.listener.onCategoryList(rs);
	}
}
