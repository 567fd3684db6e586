/*
 * Relays one page request's outcome to its fragment, tagged with the page it asked for. Start is
 * ignored here, so no dialog is shown for list loads. An error also toasts the message, and a null
 * result reaches onPageLoaded as a null list.
 */
package com.brabelio.lib.ui.fragment;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.loader.ArticleListLoader;
import com.brabelio.lib.util.AppUtil;

/**
 * 一页文章的加载结果
 */
class NewsListCallback implements ArticleListLoader.ArticleListListener {
	final NewsFragment fragment;
	final int page;

	NewsListCallback(NewsFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onStart(String message) {
	}

	@Override
	public void onError(String message) {
		fragment.onLoadError();
		AppUtil.showToast(fragment.app, message);
	}

	@Override
	public void onArticleList(ArticleList list) {
		fragment.onPageLoaded(page, list == null ? null : list.getList());
	}
}
