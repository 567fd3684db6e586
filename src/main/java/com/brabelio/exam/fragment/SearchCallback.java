/*
 * Turns a speech input result into a search: a non-empty word opens SeachQuestionListActivity with
 * that word as the keyword extra. Errors and init results are ignored.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.SeachQuestionListActivity;
import com.brabelio.exam.utils.SpeechInputHelper;
import com.brabelio.lib.util.StringUtils;

class SearchCallback implements SpeechInputHelper.SpeechCallback {
	final HomeFragmentNew fragment;

	SearchCallback(HomeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String errorMsg) {
	}

	@Override
	public void onInitResult(boolean success) {
	}

	@Override
	public void onResult(String word) {
		if (StringUtils.isEmpty(word))
			return;
		// needsRefresh acts as a one-shot gate. The first result sets it and opens the list, and
		// later results return until it is set back to false.
		if (fragment.needsRefresh == false) {
			fragment.needsRefresh = true;
		} else
			return;
		Intent intent = new Intent(fragment.activity,
				SeachQuestionListActivity.class);
		intent.putExtra("keyword", word);
		fragment.startActivity(intent);
	}

}
