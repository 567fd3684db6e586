/*
 * Turns a row click into an article and hands it to whichever of the two host types can show it. A
 * host of any other type ignores the click.
 */
package com.brabelio.lib.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.ui.activity.base.BaseNewsListActivity;
import com.brabelio.lib.ui.activity.home.MainFragmentBaseActivity;

/**
 * 点击文章：交给宿主页面显示
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsFragment fragment;

	NewsItemClickListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表的第 0 行是下拉刷新的头部
		int index = position - fragment.listView.getHeaderViewsCount();
		// A negative index is the header row, and an index past the end is the footer row, so both
		// are ignored.
		if (index < 0 || index >= fragment.articles.size()) {
			return;
		}
		Article article = fragment.articles.get(index);
		// The two host types do not share a showArticle declaration, so each needs its own check
		// and cast. BaseNewsListActivity is tried first.
		if (fragment.getActivity() instanceof BaseNewsListActivity) {
			((BaseNewsListActivity) fragment.getActivity()).showArticle(article);
		} else if (fragment.getActivity() instanceof MainFragmentBaseActivity) {
			((MainFragmentBaseActivity) fragment.getActivity()).showArticle(article);
		}
	}
}
