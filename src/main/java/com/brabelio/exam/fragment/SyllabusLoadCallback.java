/*
 * Drives SyllabusFragment's loading panel from a SyllabusLoader. Start shows the panel, spinner
 * and message, and an error hides only the spinner and shows the error text. A loaded list fills
 * syllabusAdapter.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.bean.SyllabusList;
import com.brabelio.lib.loader.SyllabusLoader;

class SyllabusLoadCallback implements SyllabusLoader.SyllabusListener {
	final SyllabusFragment fragment;

	SyllabusLoadCallback(SyllabusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String info) {
		// Exceptions from the view calls are caught and printed, so a failure here does not
		// propagate to the loader.
		try {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.loadingProgress.setVisibility(View.VISIBLE);
			fragment.loadingInfo.setText(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String error) {
		try {
			fragment.loadingProgress.setVisibility(View.GONE);
			fragment.loadingInfo.setText(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSyllabusLoaded(SyllabusList syllabusList) {
		if (syllabusList != null) {
			fragment.syllabusAdapter.setData(syllabusList.getList());
		} else {
			fragment.loadingInfo.setText("加载大纲异常，请重启软件后再试！");
		}
		// The panel is hidden whether or not a list arrived.
		fragment.loadingLayout.setVisibility(View.GONE);
	}
}
