/*
 * Click handler for the category screen that reacts to a tap by calling the screen's loadProgress.
 */
package com.brabelio.exam.activity;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {
    final QuestionCategoryActivity activity;

    CategoryBackClickListener(QuestionCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadProgress();
    }
}
