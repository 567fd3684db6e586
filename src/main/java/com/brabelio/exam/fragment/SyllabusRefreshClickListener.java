/*
 * Reloads the syllabus through loadSyllabus(true) on each click, the same call
 * SyllabusReloadClickListener makes.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class SyllabusRefreshClickListener implements View.OnClickListener {
	final SyllabusFragment fragment;

	SyllabusRefreshClickListener(SyllabusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment. loadSyllabus(true);
	}

}
