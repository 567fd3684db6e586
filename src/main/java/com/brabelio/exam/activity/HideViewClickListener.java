/*
 * Click handler that hides the question screen's tips layout with GONE, so it also stops taking
 * layout space.
 */
package com.brabelio.exam.activity;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    HideViewClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipsLayout.setVisibility(View.GONE);
    }
}
