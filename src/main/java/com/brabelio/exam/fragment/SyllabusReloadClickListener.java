/*
 * Calls loadSyllabus(true) on SyllabusFragment for each click, the same call the refresh and share
 * listeners make.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class SyllabusReloadClickListener implements View.OnClickListener {
	final SyllabusFragment fragment;

	SyllabusReloadClickListener(SyllabusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadSyllabus(true);
	}

}
