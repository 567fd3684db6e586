/*
 * Links a QuestionListLoader's progress to the search screen. A message start shows the loader,
 * each batch updates the "current/total" progress text, an error hides the loader and shows a
 * toast, and the no-argument onStart hides the loader and opens chapter practice for the
 * categoryId fixed at construction.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.AppUtil;

class QuestionUnzipCallback implements QuestionListLoader.Callback {
    final SeachQuestionListActivity activity;
    final int categoryId;

    QuestionUnzipCallback(SeachQuestionListActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    /**
     * This overload only shows the loader with the message; the no-argument onStart below is the
     * one that opens practice.
     */
    public void onStart(String message) {
        this.activity.showLoading(message);
    }

    public void onError(String message) {
        this.activity.hideLoading();
        AppUtil.showToast(this.activity.appContext, message);
    }

    /**
     * This is what happens after the loader finishes. It opens QuestionActivity for categoryId in
     * CHAPTER_MOD, so the loader must have stored that category's questions by now.
     */
    public void onStart() {
        this.activity.hideLoading();
        Intent intent = new Intent(this.activity.appContext, QuestionActivity.class);
        intent.putExtra("cateId", this.categoryId);
        intent.putExtra("practiceType", Practice.CHAPTER_MOD);
        this.activity.startActivity(intent);
    }

    /**
     * The progress text is rebuilt for each batch. For example, current 3 and total 10 gives
     * "3/10" after the fixed prefix. The questionList argument is not used.
     */
    public void onQuestions(QuestionList questionList, int current, int total) {
        this.activity.showLoading("解压进度:" + current + "/" + total);
    }
}
