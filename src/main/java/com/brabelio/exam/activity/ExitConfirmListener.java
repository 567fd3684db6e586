/*
 * ConfirmDialog callback of AgreementActivity; a dismiss or any other button leaves the agreement
 * state untouched.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.core.AppManager;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.PrefsUtils;

/**
 * Confirmed refusal of the user agreement: marks it refused (-1) and leaves the app.
 */
class ExitConfirmListener implements ConfirmDialog.Callback {
    final AgreementActivity activity;

    ExitConfirmListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int buttonKey) {
        // Only the right button (key 1) confirms the exit.
        if (buttonKey == 1) {
            // The preference key includes the app id, so each app id keeps its own flag; it is
            // written before the activity finishes and AppManager exits.
            PrefsUtils.putInt(activity.appContext, "AGREE_XIEYI_" + activity.appContext.getAppId(), -1);
            activity.finish();
            AppManager.getInstance().exit(activity.getApplicationContext());
        }
    }

    @Override
    public void onDismiss() {
    }
}
