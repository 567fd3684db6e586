/*
 * Tracks a question-list load started for a category on the swipe screen. Status text goes to the
 * activity's progress display, and the display is hidden on error or completion. On completion,
 * top-20 mode chains into the activity's practice-data load. Every other mode opens
 * QuestionActivity with the category id and practice type.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.AppUtil;

class CategoryPracticeListener implements QuestionListLoader.Callback {

    final QuestionCategorySwipeActivity activity;
    final int practiceType;
    final int categoryId;

    CategoryPracticeListener(QuestionCategorySwipeActivity activity, int practiceType, int categoryId) {
        this.activity = activity;
        this.practiceType = practiceType;
        this.categoryId = categoryId;
    }

    @Override
    public void onStart(String status) {
        activity.showProgress(status);
    }

    @Override
    public void onError(String msg) {
        activity.hideProgress();
        AppUtil.showToast(activity.app, msg);
    }

    /**
     * The no-argument onStart acts as the completion step: the progress display is hidden and the
     * next screen or load begins.
     */
    @Override
    public void onStart() {
        activity.hideProgress();
        if (practiceType == Practice.TOP20_MOD) {
            activity.loadPracticeData(categoryId);
        } else {
            Intent intent = new Intent(activity.app, QuestionActivity.class);
            intent.putExtra("cateId", categoryId);
            intent.putExtra("practiceType", practiceType);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onQuestions(QuestionList list, int num, int total) {
        activity.showProgress("解压进度:" + num + "/" + total);
    }
}
