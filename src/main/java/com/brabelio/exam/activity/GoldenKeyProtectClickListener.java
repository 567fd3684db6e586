/*
 * Opens ProtectActivity, building the intent from the application context and starting it from the
 * activity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class GoldenKeyProtectClickListener implements View.OnClickListener {
    final GoldenKeyActivity activity;

    GoldenKeyProtectClickListener(GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity.appContext, ProtectActivity.class);
        activity.startActivity(i);
    }
}
