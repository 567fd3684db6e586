/*
 * Asks for the page after the last one that returned items. loadPage ignores the click while a
 * load is running.
 */
package com.brabelio.lib.ui.fragment;

import android.view.View;

/**
 * 点击列表底部：加载下一页
 */
class NewsMoreClickListener implements View.OnClickListener {
	final NewsFragment fragment;

	NewsMoreClickListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadPage(fragment.page + 1, false);
	}
}
