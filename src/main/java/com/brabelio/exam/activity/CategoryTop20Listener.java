/*
 * Handles the error-rate load for a category. Progress status shows while loading, and an error
 * hides it and toasts the message. Once the error-prone list arrives, QuestionActivity opens in
 * top-20 mode for that category.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.ErrorRateListLoader;
import com.brabelio.lib.util.AppUtil;

class CategoryTop20Listener implements ErrorRateListLoader.ErrorRateCallback {

    final QuestionCategorySwipeActivity activity;
    final int categoryId;

    CategoryTop20Listener(QuestionCategorySwipeActivity activity, int categoryId) {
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
    public void onErrorRateLoaded(QuestionList top20Questions) {
        activity.hideProgress();
        Intent intent = new Intent(activity.app, QuestionActivity.class);
        intent.putExtra("cateId", categoryId);
        intent.putExtra("practiceType", Practice.TOP20_MOD);
        activity.startActivity(intent);
    }
}
