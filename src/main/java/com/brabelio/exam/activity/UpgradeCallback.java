/*
 * Drives the progress dialog while a category's question list is reloaded. When the no-argument
 * onStart is called, it reopens the question screen for the same category and practice type and
 * finishes the current one.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.AppUtil;

class UpgradeCallback implements QuestionListLoader.Callback {
    final QuestionActivity activity;
    final int cateId;

    UpgradeCallback(QuestionActivity activity, int cateId) {
        this.activity = activity;
        this.cateId = cateId;
    }

    @Override
    public void onStart(String msg) {
        activity.showProgress("正在升级...");
    }

    @Override
    public void onError(String msg) {
        activity.dismissProgress();
        AppUtil.showToast(activity.context, msg);
    }

    @Override
    public void onStart() {
        activity.showProgress("升级到最新版本成功.");
        activity.dismissProgress();
        // A fresh QuestionActivity is started and this one finished, so the questions are read
        // again in a new screen instead of being updated in place.
        Intent reload = new Intent(activity.context, QuestionActivity.class);
        reload.putExtra("cateId", cateId);
        reload.putExtra("practiceType", activity.practiceType);
        activity.startActivity(reload);
        activity.finish();
    }

    @Override
    public void onQuestions(QuestionList item, int total, int position) {
        // The text shows total before position, so total 100 and position 40 give "100/40".
        activity.showProgress("解压进度:" + total + "/" + position);
    }
}
