/*
 * A click listener that does nothing when clicked; the stored activity is never used.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ExamResultNoopClickListener implements View.OnClickListener {
    final ExamResultActivity activity;

    ExamResultNoopClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
