/*
 * Applies one page of search results to SeachQuestionListActivity. It also tracks the list's load
 * state in the resultList tag: 1 means more can be loaded, 2 means loading, 3 means all loaded,
 * and 4 means nothing found. SearchListScrollListener reads this tag to decide whether to fetch
 * another page. The loading flag is cleared on success and on error, which allows the next search
 * to start.
 */
package com.brabelio.exam.activity;

import android.text.Html;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.net.loader.SearchQuestionLoader;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements SearchQuestionLoader.Callback {
   final SeachQuestionListActivity activity;
   /**
    * A pageType of 2 replaces the current items. Any other value appends to them.
    */
   final int pageType;

   SearchResultCallback(SeachQuestionListActivity activity, int pageType) {
      this.activity = activity;
      this.pageType = pageType;
   }

   public void onLoading(String message) {
      this.activity.resultList.setTag(2);
      this.activity.footMoreText.setText(R.string.load_ing);
      this.activity.footProgress.setVisibility(View.VISIBLE);
   }

   public void onError(String message) {
      // After an error the tag goes back to 1, so the user can scroll to the end again to retry.
      this.activity.resultList.setTag(1);
      this.activity.footMoreText.setText(R.string.load_more);
      this.activity.resultList.onRefreshComplete();
      this.activity.footProgress.setVisibility(View.GONE);
      this.activity.loading = false;
   }

   public void onSuccess(List<Question> questions, int page, int total) {
      if (this.pageType == 2) {
         this.activity.items.clear();
      }

      boolean searchCategory = PrefsUtils.getBoolean(this.activity.appContext, "search_category", true);
      // Categories whose names match the keyword are merged only on page 1, and only while the
      // search_category preference is true (the default), so later pages never add them again.
      if (page == 1 && searchCategory) {
         ArrayList categories = (ArrayList) CategoryDao.searchByName(this.activity.keyword);
         this.activity.mergeCategories(categories);
      }

      ArrayList questionList = (ArrayList)questions;
      this.activity.mergeQuestions(questionList);
      // A short page marks the end. For example, 12 results sets tag 3 and the "full" footer,
      // while exactly 20 sets tag 1, even if no further page exists.
      if (questions.size() < 20) {
         this.activity.resultList.setTag(3);
         this.activity.searchAdapter.notifyDataSetChanged();
         this.activity.footMoreText.setText(R.string.load_full);
      } else {
         this.activity.resultList.setTag(1);
         this.activity.searchAdapter.notifyDataSetChanged();
         this.activity.footMoreText.setText(R.string.load_more);
      }

      // Checking the adapter count after merging means the empty-state message shows only when
      // neither categories nor questions were found. It overrides the tag and footer that were set
      // just above.
      if (this.activity.searchAdapter.getCount() == 0) {
         this.activity.resultList.setTag(4);
         this.activity.footMoreText.setText(Html.fromHtml("未发现数据，请更换关键词搜索<br><font color=red>首次使用时请在个人中心解压题库</font>"));
      }

      LogUtil.error("发现了新数据........");
      this.activity.resultList.onRefreshComplete();
      this.activity.footProgress.setVisibility(View.GONE);
      LogUtil.error("handler处理完毕.");
      this.activity.loading = false;
   }
}
