/*
 * Starts QuestionCategoryActivity in chapter practice mode on click, with Practice.CHAPTER_MOD as
 * the practiceType extra and the HomeFragment's app as the intent context.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.lib.bean.Practice;

class HomeChapterClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	HomeChapterClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, QuestionCategoryActivity.class);
		intent.putExtra("practiceType", Practice.CHAPTER_MOD);
		homeFragment.startActivity(intent);
	}
}
