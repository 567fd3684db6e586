/*
 * Opens StudyProgressActivity from HomeFragmentNew on each click, with no extras, so the activity
 * receives nothing from the fragment.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.StudyProgressActivity;

class StudyProgressClickListener implements View.OnClickListener {
	final HomeFragmentNew fragment;

	StudyProgressClickListener(HomeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, StudyProgressActivity.class);
		fragment.startActivity(intent);
	}

}
