/*
 * Opens ShareActivity from SyllabusFragment, then calls loadSyllabus(true) straight away without
 * waiting for the share screen to return.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.ShareActivity;

class ShareClickListener implements View.OnClickListener {
	final SyllabusFragment fragment;

	ShareClickListener(SyllabusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.activity, ShareActivity.class);
		fragment.startActivity(intent);
		fragment.loadSyllabus(true);
	}

}
