/*
 * Switches ProtectActivity to its editable form when clicked; all the work happens in
 * showEditableForm.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ProtectNextClickListener implements View.OnClickListener {
    private final ProtectActivity protectActivity;

    ProtectNextClickListener(ProtectActivity protectActivity) {
        this.protectActivity = protectActivity;
    }

    @Override
    public void onClick(View view) {
        protectActivity.showEditableForm();
    }
}
