/*
 * Submits ProtectActivity's form when clicked; all the work happens in submitProtect.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ProtectStepClickListener implements View.OnClickListener {
    private final ProtectActivity protectActivity;

    ProtectStepClickListener(ProtectActivity protectActivity) {
        this.protectActivity = protectActivity;
    }

    @Override
    public void onClick(View view) {
        protectActivity.submitProtect();
    }
}
