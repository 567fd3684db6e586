package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CategoryListLoader extends BaseLoader
{
	private String cacheKey = "questioncategorylist_cache_";
	int refreshCount = 0;

	CategoryListListener listener;

	public CategoryListLoader(AppContext ctx, int refreshCount)
	{
		super(ctx);
		this.handler = this.createHandler();

		this.refreshCount = refreshCount;
		ObjectCache.getInstance(ctx);
	}


	public void setListener(CategoryListListener l)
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
			this.handler = new CategoryListHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit()
	{
		CategoryListTask task = new CategoryListTask(this);
		task.start();
	}

	protected CategoryList fetchCategoryList()
	{
		CategoryList rt = new CategoryList();

		Map params = new HashMap();
		try
		{
			params = new CategoryListParams(this);
			String url = "https://$HOST$/?g=android&m=questions&a=get_question_category";
			String resultText = StringUtils.toText(
					ApiClient2.getInstance().httpPost(url, params)).trim();
			// The response text is trimmed before parsing. Any exception leaves the fresh empty
			// list carrying only the fixed error message.
			rt = (CategoryList)parseJson(resultText, CategoryList.class);
		}
		catch (Exception e)
		{
			rt.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return rt;
	}

	public static abstract interface CategoryListListener extends BaseLoader.LoadListener
	{
		public abstract void onCategoryList(CategoryList list);
	}
}
