/*
 * Starts a new practice round with the report's category and practice type. A new report is
 * created for those two values first, and only then does the question screen open with the same
 * values as the cateId and practiceType extras.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.dao.ReportDao;

class ExamResultPracticeClickListener implements View.OnClickListener {
    final ExamResultActivity activity;

    ExamResultPracticeClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReportDao.createReport(activity.report.getPracticeType(), activity.report.getQuestionCatID());
        Intent intent = new Intent(activity, QuestionActivity.class);
        intent.putExtra("cateId", activity.report.getQuestionCatID());
        intent.putExtra("practiceType", activity.report.getPracticeType());
        activity.startActivity(intent);
    }
}
