/*
 * Opens SeachQuestionListActivity from HomeFragment with no keyword extra, unlike
 * HomeSearchButtonClickListener, which forwards the typed text.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.SeachQuestionListActivity;

class HomeSearchClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	HomeSearchClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, SeachQuestionListActivity.class);
		homeFragment.startActivity(intent);
	}
}
