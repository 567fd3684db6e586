/*
 * Opens TakePhoteActivity using the fragment's getActivity() as the context, rather than the
 * activity field the other HomeFragmentNew listeners use.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.camera.TakePhoteActivity;

class TakePhotoClickListener implements  View.OnClickListener{
	final HomeFragmentNew fragment;
	TakePhotoClickListener(HomeFragmentNew fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.getActivity(),TakePhoteActivity.class);
		fragment.startActivity(intent);
		
	}
	

}
