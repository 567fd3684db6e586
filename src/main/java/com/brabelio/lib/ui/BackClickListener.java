/*
 * Forwards a title-bar back click to the owning page's doBack, so a subclass that overrides doBack
 * changes what the back button does.
 */
package com.brabelio.lib.ui;

import android.view.View;

/**
 * 标题栏返回按钮的点击，交给页面的 doBack 处理。
 */
class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doBack(v);
	}
}
