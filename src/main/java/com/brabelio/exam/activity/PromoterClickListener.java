/*
 * A click opens an InputDialog holding the activity's promotionChannel. As the dialog's callback,
 * this object writes the confirmed code to the preferences, the activity field and the code view,
 * so all three stay equal.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.PrefsUtils;

/**
 * Asks for the promoter code and stores it in the promotion_channel preference, which the
 * requests send as the channel.
 */
class PromoterClickListener implements View.OnClickListener, InputDialog.Callback {
    final AdvanceSettingActivity activity;

    PromoterClickListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = InputDialog.create(activity);
        dialog.setTitle("推广码");
        dialog.setHelp("请输入推广人提供的推广码");
        dialog.setInputText(activity.promotionChannel);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onConfirm(String value) {
        // The code is trimmed but not validated: blank input is stored as an empty code and
        // replaces the previous one.
        String code = value.trim();
        PrefsUtils.putString(activity.appContext, "promotion_channel", code);
        activity.promotionChannel = code;
        activity.promotionCodeView.setText(code);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
