package com.brabelio.lib.ui.activity.base;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.ui.BaseActivity;

/**
 * 文章列表页面的基类：列表(NewsFragment)中点击的文章交给 showArticle 显示。
 */
public abstract class BaseNewsListActivity extends BaseActivity {

	/** 显示一篇文章 */
	public abstract void showArticle(Article article);
}
