/*
 * Opens the ranking list for the shown report, passing its category id, practice type and report
 * id as the cateId, practiceType and reportId extras.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class ExamResultRankingClickListener implements View.OnClickListener {
    final ExamResultActivity activity;

    ExamResultRankingClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RankingListActivity.class);
        intent.putExtra("cateId", activity.report.getQuestionCatID());
        intent.putExtra("practiceType", activity.report.getPracticeType());
        intent.putExtra("reportId", activity.report.getId());
        activity.startActivity(intent);
    }
}
