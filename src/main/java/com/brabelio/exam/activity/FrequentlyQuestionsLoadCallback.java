/*
 * Connects a FrequentQuestionsLoader to the list screen. Loading shows a progress message, and an
 * error hides it and toasts the message. A result replaces the whole question list and refreshes
 * the adapter.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.loader.FrequentQuestionsLoader;
import com.brabelio.lib.util.AppUtil;

class FrequentlyQuestionsLoadCallback implements FrequentQuestionsLoader.Callback {
    final FrequentlyQuestionsListActivity activity;


    FrequentlyQuestionsLoadCallback(FrequentlyQuestionsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoading(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        AppUtil.showToast(activity.appContext, message);
    }

    @Override
    public void onLoaded(FrequentlyQuestionsList list) {
        activity.hideLoading();
        // Clearing before addAll makes each load replace the list rather than append to it.
        activity.questions.clear();
        activity.questions.addAll(list.getList());
        activity.adapter.notifyDataSetChanged();
    }
}
