/*
 * Switches the app's server domain based on a selection dialog. The chosen line is stored in
 * preferences, applied to the running activity and shown on the settings label.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dialog.SingleSelecterDialog;
import com.brabelio.lib.util.PrefsUtils;

class ServerLineSelectListener implements SingleSelecterDialog.Callback {
    private final AdvanceSettingActivity advanceSettingActivity;

    ServerLineSelectListener(AdvanceSettingActivity advanceSettingActivity) {
        this.advanceSettingActivity = advanceSettingActivity;
    }

    @Override
    public void onSelectionConfirmed(int action, int index, String selectedItem) {
        // Action 0 changes nothing.
        if (action != 0) {
            // Only the "备用线路" entry, after trimming, selects the plain-http domain; any other
            // entry selects the https domain.
            if (selectedItem.trim().equals("备用线路")) {
                // The domain is written to preferences and set on the activity with the same
                // value, so both stay in agreement.
                PrefsUtils.putString(advanceSettingActivity.baseActivity, "server_domain", "http://api-gate.exam-service.example");
                advanceSettingActivity.baseActivity.setServerDomain("http://api-gate.exam-service.example");
            } else {
                PrefsUtils.putString(advanceSettingActivity.baseActivity, "server_domain", "https://api.exam-service.example");
                advanceSettingActivity.baseActivity.setServerDomain("https://api.exam-service.example");
            }
            // The label shows the selected text as given, without trimming.
            advanceSettingActivity.serverDomainValue.setText(selectedItem);
        }

    }

    @Override
    public void onItemPicked(int position, String item) {
    }
}
