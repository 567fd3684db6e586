/*
 * Handles a click on the exam date hint in HomeFragmentNew. Once examTime is set, it only shows a
 * toast pointing to the settings button; otherwise it opens the exam date dialog.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class HomeEditHintClickListener implements View.OnClickListener {
	final HomeFragmentNew newHomeFragment;
	HomeEditHintClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(newHomeFragment.examTime)) {
			AppUtil.showToast(newHomeFragment.app, "需要编辑请点击右侧的设置按钮");
		} else {
			newHomeFragment.showExamDateDialog();
		}
	}
}
