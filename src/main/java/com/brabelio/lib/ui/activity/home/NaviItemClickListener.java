/*
 * Ties one footer button to one fixed tab index and passes it to setTabSelection on every click.
 * Clicking the current tab selects it again, which calls onTabChanged again.
 */
package com.brabelio.lib.ui.activity.home;

import android.view.View;

/**
 * 点击底部导航按钮，切换到对应的标签页。
 */
class NaviItemClickListener implements View.OnClickListener {
	final MainFragmentBaseActivity activity;
	final int index;

	NaviItemClickListener(MainFragmentBaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.setTabSelection(index);
	}
}
