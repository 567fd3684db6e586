/*
 * Opens StudyProgressActivity from HomeFragmentNew on click with no extras, using the fragment's
 * app field as the intent context.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.StudyProgressActivity;

class HomeStudyProgressClickListener implements View.OnClickListener {
	final HomeFragmentNew newHomeFragment;
	HomeStudyProgressClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(newHomeFragment.app, StudyProgressActivity.class);
		newHomeFragment.startActivity(intent);
	}
}
