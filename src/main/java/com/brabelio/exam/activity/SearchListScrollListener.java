/*
 * Drives paging for the search results list. Scroll events are passed on to resultList so its
 * pull-to-refresh keeps working. When scrolling stops with the footer as the last visible row, the
 * next page is requested, but only if the list tag says more results can be loaded.
 */
package com.brabelio.exam.activity;

import android.widget.AbsListView;

import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class SearchListScrollListener implements AbsListView.OnScrollListener {
   final SeachQuestionListActivity activity;

   SearchListScrollListener(SeachQuestionListActivity activity) {
      this.activity = activity;
   }

   public void onScrollStateChanged(AbsListView view, int scrollState) {
      boolean reachedEnd = false;
      LogUtil.error("响应事件setOnScrollListener");
      // This forward must come first because resultList handles its own pull-to-refresh state from
      // these events.
      this.activity.resultList.onScrollStateChanged(view, scrollState);
      if (!this.activity.items.isEmpty()) {
         try {
            LogUtil.error("------" + view.getPositionForView(this.activity.footerView) + "+++++" + view.getLastVisiblePosition());
            // Reaching the end means the footer is the last visible row. Any exception from this
            // check is swallowed and counts as not at the end.
            if (view.getPositionForView(this.activity.footerView) == view.getLastVisiblePosition()) {
               LogUtil.error("已经滚动到了最后");
               reachedEnd = true;
            }
         } catch (Exception e) {
         }

         int loadState = StringUtils.toInt(this.activity.resultList.getTag());
         // Tag 1 is set by SearchResultCallback after a full page arrives. Tag 2 (loading), tag 3
         // (no more) and tag 4 (nothing found) all block a new request.
         if (reachedEnd && loadState == 1) {
            // 20 results per page
            int nextPage = (int)(Math.ceil(this.activity.items.size() / 20) + 1.0D);
            this.activity.requestSearch(nextPage, 3);
         }
      }

   }

   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      this.activity.resultList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
   }
}
