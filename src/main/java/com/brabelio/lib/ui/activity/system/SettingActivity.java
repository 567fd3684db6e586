/*
 * Settings page that inflates R.layout.setting and points eight row ids at one shared listener.
 * That listener calls the matching abstract handler, which subclasses implement.
 */
package com.brabelio.lib.ui.activity.system;

import android.os.Bundle;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;

/**
 * 系统设置页面：每一行的点击交给子类处理。
 */
public abstract class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		setTitleText("系统设置");
		SettingItemClickListener listener = new SettingItemClickListener(this);
		int[] ids = { R.id.setting_feedback, R.id.setting_about, R.id.setting_check_update,
				R.id.setting_clear_cache, R.id.setting_protect, R.id.setting_share, R.id.setting_xieyi,
				R.id.setting_yinsi };
		// A row missing from the layout is skipped instead of failing, so a layout may leave out
		// any of these rows.
		for (int id : ids) {
			View item = findViewById(id);
			if (item != null) {
				item.setOnClickListener(listener);
			}
		}
	}

	/** 意见反馈 */
	public abstract void onFeedbackClick();

	/** 关于我们 */
	public abstract void onAboutClick();

	/** 检查更新 */
	public abstract void onUpdateClick();

	/** 清空缓存 */
	public abstract void onClearCacheClick();

	/** 账号保护 */
	public abstract void onProtectClick();

	/** 分享软件 */
	public abstract void onShareClick();

	/** 用户协议 */
	public abstract void onUserAgreementClick();

	/** 隐私政策 */
	public abstract void onPrivacyClick();
}
