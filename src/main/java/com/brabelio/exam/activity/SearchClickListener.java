/*
 * Starts a new keyword search from the text box. It stores the keyword, empties the current
 * results and refreshes the adapter before asking for page 1.
 */
package com.brabelio.exam.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SeachQuestionListActivity activity;

    SearchClickListener(SeachQuestionListActivity activity) {
        this.activity = activity;
    }

    /**
     * The items are cleared and the adapter notified before the request, so old results never show
     * next to new ones while loading.
     */
    public void onClick(View view) {
        this.activity.keyword = this.activity.keywordInput.getText().toString();
        this.activity.items.clear();
        this.activity.searchAdapter.notifyDataSetChanged();
        this.activity.searchAdapter.setKeyword(this.activity.keyword);
        this.activity.requestSearch(1, 2);
    }
}
