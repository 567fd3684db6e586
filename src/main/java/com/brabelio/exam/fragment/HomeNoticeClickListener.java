/*
 * Opens NoticeListActivity from HomeFragment on click with no extras. HomeNoticeListClickListener
 * does the same for HomeFragmentNew.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.NoticeListActivity;

class HomeNoticeClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;
	HomeNoticeClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, NoticeListActivity.class);
		homeFragment.startActivity(intent);
	}
}
