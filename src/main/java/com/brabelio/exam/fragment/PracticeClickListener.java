/*
 * Click handler that resumes the last practice session. It reads the saved practice type and
 * category id from preferences, each defaulting to 0 when nothing was saved, and opens the
 * question screen with them as extras.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.util.PrefsUtils;

class PracticeClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;

	PracticeClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		int lastPracticeType = PrefsUtils.getInt(homeFragment.activity, "last_execise_practice_type", 0);
		int lastCateId = PrefsUtils.getInt(homeFragment.activity, "last_execise_cateid", 0);
		PrefsUtils.getInt(homeFragment.activity, "last_execise_typeid", 0);
		Intent intent = new Intent(homeFragment.activity, QuestionActivity.class);
		intent.putExtra("cateId", lastCateId);
		// With no saved session, both extras are 0.
		intent.putExtra("practiceType", lastPracticeType);
		homeFragment.startActivity(intent);
	}
}
