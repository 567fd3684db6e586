/*
 * Opens the search dialog of the fragment's searchHelper on each click; the listener holds no
 * state of its own.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
	final HomeFragmentNew fragment;

	HomeActionClickListener(HomeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchHelper.showDialog();
	}

}
