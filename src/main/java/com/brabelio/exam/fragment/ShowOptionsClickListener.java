/*
 * Forwards each click to HomeFragmentNew.showExamDateDialog; the dialog and its handling live in
 * the fragment.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class ShowOptionsClickListener implements View.OnClickListener {
	final HomeFragmentNew fragment;

	ShowOptionsClickListener(HomeFragmentNew fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.showExamDateDialog();
	}

}
