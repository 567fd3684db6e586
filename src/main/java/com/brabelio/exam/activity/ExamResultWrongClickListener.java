/*
 * Opens the question screen in the REPORT_WRONG_MOD practice type for the shown report.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.bean.Practice;

class ExamResultWrongClickListener implements View.OnClickListener {
    final ExamResultActivity activity;

    ExamResultWrongClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, QuestionActivity.class);
        // In this mode cateId carries the report id, not a category id, unlike the other result
        // listeners.
        intent.putExtra("cateId", activity.report.getId());
        intent.putExtra("practiceType", Practice.REPORT_WRONG_MOD);
        activity.startActivity(intent);
    }
}
