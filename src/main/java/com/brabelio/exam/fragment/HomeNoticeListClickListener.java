/*
 * Opens NoticeListActivity from HomeFragmentNew on click with no extras. It mirrors
 * HomeNoticeClickListener, which does the same for HomeFragment.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.NoticeListActivity;

class HomeNoticeListClickListener implements View.OnClickListener{
	final HomeFragmentNew newHomeFragment;
	HomeNoticeListClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(newHomeFragment.app, NoticeListActivity.class);
		newHomeFragment.startActivity(intent);
	}
}
