/*
 * Starts QuestionActivity in favourites mode (Practice.FAV_MOD) from HomeFragment on click. It
 * sends no cateId extra, only the practiceType.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;

class HomeFavClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	HomeFavClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, QuestionActivity.class);
		intent.putExtra("practiceType", Practice.FAV_MOD);
		homeFragment.startActivity(intent);
	}
}
