/*
 * Only empties the activity's filterInput; any change to the list comes from listeners on that
 * field.
 */
package com.brabelio.exam.activity;

import android.view.View;

/**
 * Tapping the tips line clears the filter, so every app is listed again.
 */
class TitleClickListener implements View.OnClickListener {
    final AppListActivity activity;

    TitleClickListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterInput.setText("");
    }
}
