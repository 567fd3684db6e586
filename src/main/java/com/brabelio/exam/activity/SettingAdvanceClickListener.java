/*
 * Opens AdvanceSettingActivity from the settings screen.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class SettingAdvanceClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingAdvanceClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.appContext, AdvanceSettingActivity.class);
        this.activity.startActivity(intent);
    }
}
