/*
 * Dispatches by view id because one instance serves all the rows. Each id in SettingActivity's
 * list has one branch here, and a click from any other view calls nothing. Adding a row needs both
 * its id in that list and a branch here.
 */
package com.brabelio.lib.ui.activity.system;

import android.view.View;

import com.brabelio.exam.R;

/**
 * 按被点击的设置行调用页面对应的方法。
 */
class SettingItemClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.setting_feedback) {
			activity.onFeedbackClick();
		} else if (id == R.id.setting_about) {
			activity.onAboutClick();
		} else if (id == R.id.setting_check_update) {
			activity.onUpdateClick();
		} else if (id == R.id.setting_clear_cache) {
			activity.onClearCacheClick();
		} else if (id == R.id.setting_protect) {
			activity.onProtectClick();
		} else if (id == R.id.setting_share) {
			activity.onShareClick();
		} else if (id == R.id.setting_xieyi) {
			activity.onUserAgreementClick();
		} else if (id == R.id.setting_yinsi) {
			activity.onPrivacyClick();
		}
	}
}
