/*
 * Opens a CommentDialogFragment, built with the fixed argument "123", on the click, showing it
 * through the AskFragment's activity fragment manager under tag "d".
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.exam.dialog.CommentDialogFragment;

class AskDialogClickListener implements View.OnClickListener {
	final AskFragment askFragment;
	AskDialogClickListener(AskFragment askFragment){
		this.askFragment=askFragment;
	}
	@Override
	public void onClick(View v) {
		CommentDialogFragment dialog = new CommentDialogFragment("123");// 创建DialogFragment
		dialog.show(this.askFragment.getActivity().getFragmentManager(), "d");
	}
};
