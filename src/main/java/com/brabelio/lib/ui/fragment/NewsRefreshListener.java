/*
 * Reloads page 1 with the refresh flag set, so the list is replaced. If another load is running,
 * the pull is ignored.
 */
package com.brabelio.lib.ui.fragment;

import com.brabelio.lib.views.PullToRefreshListView;

/**
 * 下拉刷新：重新加载第一页
 */
class NewsRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final NewsFragment fragment;

	NewsRefreshListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadPage(1, true);
	}
}
