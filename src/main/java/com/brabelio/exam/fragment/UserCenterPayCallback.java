/*
 * Applies freshly loaded user info. When a user is logged in and data arrived, it updates the
 * host's user, refreshes the coin title in the menu and shows the golden key view only for vip
 * level 6. Errors are only logged.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.util.LogUtil;

class UserCenterPayCallback implements UserInfoLoader.UserInfoListener {
    final UserCenterFragment fragment;

    UserCenterPayCallback(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
        LogUtil.error("支付错误" + msg);
    }

    @Override
    public void onUserInfoLoaded(UserInfo data) {
        if (fragment.hostActivity.getCurrentUser() != null) {
            if (data != null) {
                // The current user is read again after updateUser, instead of using data, for both
                // the coin title and the vip check.
                fragment.hostActivity.updateUser(data, true);
                if (fragment.hostActivity != null && fragment.hostActivity.getCurrentUser() != null) {
                    fragment.menuTitles[0] = fragment.hostActivity.getCurrentUser().getCoin() + "金币";
                    fragment.menuAdapter.notifyDataSetChanged();
                }

                // Here the match is exactly 6, so a level of -6 hides the view.
                if (fragment.hostActivity.getCurrentUser() != null && fragment.hostActivity.getCurrentUser().getVip_level() == 6) {
                    fragment.goldenKeyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.goldenKeyView.setVisibility(View.GONE);
                }
            }
        }
    }
}
