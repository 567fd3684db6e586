/*
 * Opens the category swipe screen for the parent of the report's question category and passes the
 * report's practice type along; the lookup finds only active categories.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.bean.Category;
import com.brabelio.lib.dao.CategoryDao;

class ExamResultCategoryClickListener implements View.OnClickListener {
    final ExamResultActivity activity;

    ExamResultCategoryClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, QuestionCategorySwipeActivity.class);
        // Nothing happens if the category is no longer active and findActiveById returns null.
        Category category = CategoryDao.findActiveById(activity.report.getQuestionCatID());
        if (category == null) {
            return;
        }
        // The parent id, not the report's own category id, is what gets passed as parentId.
        int parentCateId = category.getParentId();
        intent.putExtra("parentId", parentCateId);
        intent.putExtra("practiceType", activity.report.getPracticeType());
        activity.startActivity(intent);
    }
}
