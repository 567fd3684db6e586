/*
 * A click opens an InputDialog prefilled with the activity's current errorRate. The same object is
 * the dialog's callback, so onConfirm checks the typed value and then updates the config, the
 * activity field and the shown text together.
 */
package com.brabelio.exam.activity;

import android.text.InputType;
import android.view.View;

import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.StringUtils;

/**
 * Asks for the error rate (percent) above which a question counts as error-prone, and stores it
 * in the question_error_rate config.
 */
class ErrorRateClickListener implements View.OnClickListener, InputDialog.Callback {
    final AdvanceSettingActivity activity;

    ErrorRateClickListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = InputDialog.create(activity);
        dialog.setTitle("易错率");
        dialog.setHelp("错误率(%)超过该值的题目显示为易错题");
        // The numeric input type limits the keyboard, not the value; the range check happens in
        // onConfirm.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setInputText(String.valueOf(activity.errorRate));
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onConfirm(String value) {
        int rate = StringUtils.toInt(value);
        // Only 1 to 100 is kept; e.g. 0 or 150 is dropped silently, and the old rate stays
        // everywhere.
        if (rate > 0 && rate <= 100) {
            ConfigDao.saveConfigValue("question_error_rate", String.valueOf(rate));
            activity.errorRate = rate;
            activity.errorRateValue.setText(rate + "%");
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
