/*
 * Starts QuestionCategoryActivity in past-exam mode on click. This is the same screen
 * HomeChapterClickListener and HomeSimulationClickListener open, and only the practiceType extra
 * differs.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.lib.bean.Practice;

class HomeHisExamClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	HomeHisExamClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, QuestionCategoryActivity.class);// 历年真题其实就是模拟考类
		intent.putExtra("practiceType", Practice.HISEXAM_MOD);
		homeFragment.startActivity(intent);
	}
}
