/*
 * Click handler for the advanced settings screen that starts a resource download through the
 * activity passed in at construction.
 */
package com.brabelio.exam.activity;

import android.view.View;

class AdvanceSettingClickListener implements View.OnClickListener {

    final AdvanceSettingActivity activity;

    AdvanceSettingClickListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadResource();
    }

}
