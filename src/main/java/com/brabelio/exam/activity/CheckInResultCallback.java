/*
 * After a check-in request returns, shows the result in a dialog and adds today to signedDates on
 * the device. This lets the view update without reloading the history.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog.CheckInResultDialog;
import com.brabelio.lib.bean.Message;
import com.brabelio.lib.loader.CheckInLoader;
import com.brabelio.lib.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class CheckInResultCallback implements CheckInLoader.Callback {
    final CheckInActivity activity;

    CheckInResultCallback(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoading();
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        AppUtil.showToast(activity.appContext, message);
    }

    @Override
    public void onResult(Message result) {
        activity.hideLoading();
        CheckInResultDialog resultDialog = new CheckInResultDialog(activity);
        resultDialog.showResult(result);
        // The regex keeps the year, month and day, drops a leading zero from the month and the
        // day, and cuts off the time. For example, month 03 and day 05 become 3 and 5 in a
        // year-month-day string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String todayString = sdf
                .format(new Date())
                .replaceAll("(\\d+)\\-0?(\\d+)\\-0?(\\d+).+", "$1-$2-$3");
        // Inserted at index 0, in front of the history that is already loaded.
        activity.signedDates.add(0, todayString);
        activity.refreshSignInView();
    }
}
