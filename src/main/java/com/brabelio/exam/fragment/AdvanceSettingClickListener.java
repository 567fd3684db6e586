/*
 * Counts rapid taps on a HomeFragmentNew view and opens AdvanceSettingActivity after enough of
 * them. The fragment's lastRefreshTime holds the time of the previous tap, and its maxDays holds
 * the taps still needed.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.AdvanceSettingActivity;
import com.brabelio.lib.util.AppUtil;

class AdvanceSettingClickListener implements View.OnClickListener {
	final HomeFragmentNew fragment;

	AdvanceSettingClickListener(HomeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 连续快速点击七次进入高级用户菜单
		if(System.currentTimeMillis() - fragment.lastRefreshTime <1000){
			fragment.maxDays--;
			if(fragment.maxDays <=0){
				Intent intent = new Intent(fragment.activity, AdvanceSettingActivity.class);
				fragment.startActivity(intent);
				fragment.maxDays = 7;
				return;
			}else if(fragment.maxDays <4){
				AppUtil.showToast(fragment.activity, "再点击" + fragment.maxDays + "次将进入高级用户菜单.");
			}
		}else{
			// A slower tap restarts the countdown at 7.
			fragment.maxDays = 7;
		}
		fragment.lastRefreshTime = System.currentTimeMillis();
	}

}
