/*
 * Home-screen click handler that opens the advanced settings screen after a run of quick taps. It
 * counts down HomeFragment.defaultDays and keeps the time of the previous tap in lastExitTime, so
 * both fields are state shared with the fragment.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.AdvanceSettingActivity;
import com.brabelio.lib.util.AppUtil;

class AdvancedMenuClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;

	AdvancedMenuClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		// Taps less than a second apart count down towards opening the advanced settings
		if (System.currentTimeMillis() - homeFragment.lastExitTime < 1000) {
			// After a slow tap resets the count to 7, seven quick taps follow, leaving 6, 5, 4, 3,
			// 2, 1 and then 0, which opens the screen. Toasts appear only at 3, 2 and 1.
			homeFragment.defaultDays--;
			if (homeFragment.defaultDays <= 0) {
				Intent exitIntent = new Intent(homeFragment.activity, AdvanceSettingActivity.class);
				homeFragment.startActivity(exitIntent);
				homeFragment.defaultDays = 7;
				return;
			} else if (homeFragment.defaultDays < 4) {
				AppUtil.showToast(homeFragment.activity, "再点击" + homeFragment.defaultDays + "次将进入高级用户菜单.");
			}
		} else {
			homeFragment.defaultDays = 7;
		}
		homeFragment.lastExitTime = System.currentTimeMillis();

	}
}
