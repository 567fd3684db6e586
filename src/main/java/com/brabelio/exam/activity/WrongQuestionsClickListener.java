/*
 * Opens wrong-question practice for the whole category currently listed: a toast announces it,
 * then QuestionActivity starts in wrong mode.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.util.AppUtil;

class WrongQuestionsClickListener implements View.OnClickListener {

    final QuestionCategorySwipeActivity activity;

    WrongQuestionsClickListener(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.showToast(activity.app, "学习本类目下的所有错题");
        Intent intent = new Intent(activity, QuestionActivity.class);
        // The activity's parentId is used rather than a row's id, so practice covers the category
        // the list is showing.
        intent.putExtra("cateId", activity.parentId);
        intent.putExtra("practiceType", Practice.WRONG_MOD);
        activity.startActivity(intent);
    }
}
