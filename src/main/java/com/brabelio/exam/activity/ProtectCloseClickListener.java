/*
 * Closes the protect screen by finishing ProtectActivity when clicked; nothing is saved or
 * confirmed first.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ProtectCloseClickListener implements View.OnClickListener {
    private final ProtectActivity protectActivity;

    ProtectCloseClickListener(ProtectActivity protectActivity) {
        this.protectActivity = protectActivity;
    }

    @Override
    public void onClick(View view) {
        protectActivity.finish();
    }
}
