/*
 * Reloads the user's info through the user center fragment whenever the bound view is clicked.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class UserCenterActionClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterActionClickListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    public void onClick(View v) {
        fragment.loadUserInfo();
    }
}
