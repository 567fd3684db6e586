/*
 * Loads the user's check-in history into the activity. The loaded list replaces signedDates with
 * each entry's add-time date, and then the sign-in view is redrawn. An error only hides the
 * spinner and shows a toast.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Signin;
import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.loader.SignInListLoader;
import com.brabelio.lib.util.AppUtil;

class CheckInHistoryCallback implements SignInListLoader.SignInListCallback {
    final CheckInActivity activity;

    CheckInHistoryCallback(CheckInActivity activity) {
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
    public void onSignInListLoaded(SigninList list) {
        activity.hideLoading();
        // The list is cleared first so a reload does not duplicate dates, and the server's order
        // is kept.
        activity.signedDates.clear();
        for (int i = 0; i < list.getList().size(); i++) {
            activity.signedDates.add(((Signin) list.getList().get(i)).getAddtimeDate());
        }
        activity.refreshSignInView();
    }
}
