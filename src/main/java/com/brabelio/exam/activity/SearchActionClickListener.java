/*
 * Opens the search helper's dialog when the search action view is clicked.
 */
package com.brabelio.exam.activity;

import android.view.View;

class SearchActionClickListener implements View.OnClickListener {
    final SeachQuestionListActivity activity;

    SearchActionClickListener(SeachQuestionListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.searchHelper.showDialog();
    }
}
