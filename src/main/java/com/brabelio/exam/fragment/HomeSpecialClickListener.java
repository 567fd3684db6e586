/*
 * Starts QuestionTypeActivity in special mode from HomeFragment on click. HomeMenuClickListener
 * opens the same target for its study button when question types exist but no keywords do.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionTypeActivity;
import com.brabelio.lib.bean.Practice;

class HomeSpecialClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	HomeSpecialClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, QuestionTypeActivity.class);// 对应特训类
		intent.putExtra("practiceType", Practice.SPECIAL_MOD);
		homeFragment.startActivity(intent);
	}
}
