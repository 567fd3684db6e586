/*
 * View click listener that calls finish on its AdvanceSettingActivity for every click, with no
 * confirmation or saving step.
 */
package com.brabelio.exam.activity;

import android.view.View;

/**
 * Header back button of the advanced settings: closes the screen.
 */
class HeadBackClickListener implements View.OnClickListener {
    final AdvanceSettingActivity activity;

    HeadBackClickListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
