package com.brabelio.exam.fragment;

import android.view.View;

/**
 * Logs the user out and then tells the login callback, if one is set, that the login is dismissed.
 */
class UserCenterRefreshClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterRefreshClickListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    public void onClick(View v) {
        fragment.hostActivity.logout();
        if (fragment.loginCallback != null) {
            fragment.loginCallback.onLoginDismissed();
        }
    }
}
