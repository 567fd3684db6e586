/*
 * A pull-to-refresh reloads the first page of the current search with the same arguments that a
 * new search uses.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class SearchRefreshListener implements PullToRefreshListView.OnRefreshListener {
   final SeachQuestionListActivity activity;

   SearchRefreshListener(SeachQuestionListActivity activity) {
      this.activity = activity;
   }

   public void onRefresh() {
      this.activity.requestSearch(1, 2);
   }
}
