/*
 * Question-list load callback for QuestionCategoryActivity. Status text goes to the progress
 * display, and an error hides the display and toasts the message. The no-argument onStart hides
 * progress and opens QuestionActivity for the category, using the activity's practice type.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.AppUtil;

class CategoryQuestionLoadListener implements QuestionListLoader.Callback {

    final QuestionCategoryActivity activity;
    final int categoryId;

    CategoryQuestionLoadListener(QuestionCategoryActivity activity, int categoryId) {
        this.activity = activity;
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

    @Override
    public void onStart() {
        activity.hideProgress();
        Intent intent = new Intent(activity.app, QuestionActivity.class);
        intent.putExtra("cateId", categoryId);
        intent.putExtra("practiceType", activity.practiceType);

        activity.startActivity(intent);
    }

    @Override
    public void onQuestions(QuestionList list, int num, int total) {
        // Shows unpacking progress as num/total; for example, num 3 and total 10 display as 3/10.
        activity.showProgress("解压进度:" + num + "/" + total);
    }
}
