/*
 * A click opens a numeric InputDialog prefilled with removeErrorTimes. As the dialog's callback,
 * this object stores an accepted count in the config, the activity field and the shown label
 * together; cancel and dismiss change nothing.
 */
package com.brabelio.exam.activity;

import android.text.InputType;
import android.view.View;

import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.StringUtils;

/**
 * Asks how many right answers remove a question from the wrong list, and stores it in the
 * auto_remove_error_times config.
 */
class RemoveErrorTimesClickListener implements View.OnClickListener, InputDialog.Callback {
    final AdvanceSettingActivity activity;

    RemoveErrorTimesClickListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = InputDialog.create(activity);
        dialog.setTitle("错题移除次数");
        dialog.setHelp("错题连续答对几次后自动从错题中移除");
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setInputText(String.valueOf(activity.removeErrorTimes));
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onConfirm(String value) {
        int times = StringUtils.toInt(value);
        // Any positive count is accepted with no upper bound; 0 or a negative value is dropped
        // silently and the old setting stays.
        if (times > 0) {
            ConfigDao.saveConfigValue("auto_remove_error_times", String.valueOf(times));
            activity.removeErrorTimes = times;
            // The label is the count followed by a suffix, e.g. 3 gives 3次.
            activity.removeErrorTimesValue.setText(times + "次");
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
