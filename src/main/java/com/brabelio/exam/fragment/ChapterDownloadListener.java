/*
 * Reports a chapter question download for HomeFragmentNew, then opens QuestionActivity in chapter
 * mode for cateId. The string onStart shows progress and onQuestions updates it with a done/total
 * count. onError hides the progress and toasts the error.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.AppUtil;

class ChapterDownloadListener implements QuestionListLoader.Callback {
	final HomeFragmentNew fragment;
	final int cateId;

	ChapterDownloadListener(HomeFragmentNew fragment, int cateId) {
		this.fragment = fragment;
		this.cateId = cateId;
	}

	@Override
	public void onStart(String info) {
		fragment.showProgress(info);
	}

	@Override
	public void onError(String error) {
		fragment.hideProgress();
		AppUtil.showToast(fragment.activity, error);
	}

	/**
	 * The no-argument onStart ends the progress and starts QuestionActivity, passing cateId and
	 * Practice.CHAPTER_MOD as extras.
	 */
	@Override
	public void onStart() {
		fragment.hideProgress();
		Intent intent = new Intent(fragment.activity, QuestionActivity.class);
		intent.putExtra("cateId", cateId);
		intent.putExtra("practiceType", Practice.CHAPTER_MOD);
		fragment.startActivity(intent);
	}

	@Override
	public void onQuestions(QuestionList questionList, int currDone,
							int totalNum) {
		// For example, currDone 3 and totalNum 10 show 解压进度:3/10.
		fragment.showProgress("解压进度:" + currDone + "/" + totalNum);
	}

}
