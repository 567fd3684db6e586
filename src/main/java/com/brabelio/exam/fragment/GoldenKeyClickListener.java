/*
 * Greets a golden key user with an image toast, then opens the golden key screen for a result with
 * request code 0, the same code the user center menu uses for that screen.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.GoldenKeyActivity;
import com.brabelio.lib.util.AppUtil;

class GoldenKeyClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    GoldenKeyClickListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    public void onClick(View v) {
        AppUtil.showToastWithImage(fragment.hostActivity,
                "您好,尊贵的金钥匙用户.",
                R.drawable.icon_golden_key);
        Intent intent = new Intent(fragment.hostActivity, GoldenKeyActivity.class);
        fragment.openActivityForResult(intent, 0);
    }
}
