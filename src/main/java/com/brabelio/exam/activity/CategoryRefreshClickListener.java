/*
 * Refresh-button click handler for the swipe category screen; each tap makes the activity run
 * loadProgress again.
 */
package com.brabelio.exam.activity;

import android.view.View;

class CategoryRefreshClickListener implements View.OnClickListener {

    final QuestionCategorySwipeActivity activity;

    CategoryRefreshClickListener(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadProgress();
    }
}
