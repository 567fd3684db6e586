/*
 * Shows a fixed encouraging toast when tapped; it changes no state.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.util.AppUtil;

class CheckInSloganClickListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInSloganClickListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.showToast(activity.appContext, "坚持就一定会胜利");
    }
}
