/*
 * Starts QuestionActivity in wrong-answer mode (Practice.WRONG_MOD) from HomeFragment on click.
 * This is the same launch HomeMenuClickListener makes for its second button.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;

class HomeWrongClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	HomeWrongClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, QuestionActivity.class);
		intent.putExtra("practiceType", Practice.WRONG_MOD);
		homeFragment.startActivity(intent);
	}
}
