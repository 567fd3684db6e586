/*
 * Opens whatever search result row was tapped. Question rows open QuestionDetailActivity. Category
 * rows open the subcategory list when the category has children, open chapter practice when it has
 * local questions, and otherwise ask the activity to load that category. The bean comes from the
 * tag on the row's question_content view.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
   final SeachQuestionListActivity activity;

   SearchResultItemClickListener(SeachQuestionListActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      LogUtil.error("响应事件setOnItemClickListener");
      // Position 0 and the footer row are skipped, since neither carries a result bean.
      if (position != 0 && view != this.activity.footerView) {
         TextView contentView = (TextView)view.findViewById(R.id.question_content);
         BaseBean bean = (BaseBean)contentView.getTag();
         if (bean instanceof Question) {
            Intent detailIntent = new Intent(this.activity.getApplication(), QuestionDetailActivity.class);
            // search results may lack answers and analysis; prefer the stored copy when it has them
            if (StringUtils.isEmpty(((Question)bean).getAnswers()) && StringUtils.isEmpty(((Question)bean).getAnalysis())) {
               Question storedQuestion = QuestionDao.getById(((Question)bean).getId());
               if (storedQuestion != null && (!StringUtils.isEmpty(storedQuestion.getAnswers()) || !StringUtils.isEmpty(storedQuestion.getAnalysis()))) {
                  bean = storedQuestion;
               }
            }

            Bundle bundle = new Bundle();
            // The question travels as a Serializable extra under the key "question", so the detail
            // screen must read that key.
            bundle.putSerializable("question", bean);
            detailIntent.putExtras(bundle);
            this.activity.startActivity(detailIntent);
         } else if (bean instanceof Category) {
            boolean hasChildren = CategoryDao.hasChildren(((Category)bean).getId());
            int questionCount;
            // A category with children always opens the subcategory list, even if it also has
            // questions of its own.
            if (hasChildren) {
               LogUtil.error("发现子分类");
               Intent categoryIntent = new Intent(this.activity.appContext, QuestionCategoryActivity.class);
               categoryIntent.putExtra("parentId", ((Category)bean).getId());
               categoryIntent.putExtra("practiceType", Practice.CHAPTER_MOD);
               this.activity.startActivity(categoryIntent);
            } else {
               questionCount = QuestionDao.countByCatId(((Category)bean).getId());
               if (questionCount > 0) {
                  Intent questionIntent = new Intent(this.activity.appContext, QuestionActivity.class);
                  questionIntent.putExtra("cateId", ((Category)bean).getId());
                  questionIntent.putExtra("practiceType", Practice.CHAPTER_MOD);
                  this.activity.startActivity(questionIntent);
               } else {
                  // When a category has no children and no local questions, loadCategory is called
                  // so the questions can be fetched first.
                  this.activity.loadCategory(((Category)bean).getId());
               }
            }
         }

      }
   }
}
