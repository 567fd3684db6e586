/*
 * Opens the detail screen for the question behind a tapped result row, using the row position as
 * the index into the practices list given at construction.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.bean.Practice;

import java.util.List;

class ExamResultItemClickListener implements AdapterView.OnItemClickListener {
    final ExamResultActivity activity;
    final List practices;


    ExamResultItemClickListener(ExamResultActivity activity, List practices) {
        this.activity = activity;
        this.practices = practices;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index, so the list must follow the adapter's row
        // order with no header rows; because the List is raw, the cast to Practice is needed.
        Practice p = (Practice) practices.get(position);
        int question_id = p.getQuestion_id();
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("questionId", question_id);
        activity.startActivity(intent);
    }
}
