/*
 * Opens a chat through AppUtil.openQqChat, using the value stored under online_service_qq in the
 * config. If that key is missing, an empty string is passed instead.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppUtil;

class OnlineServiceClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    OnlineServiceClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String qq = ConfigDao.getConfigValueOrDefault("online_service_qq",
                "");
        AppUtil.openQqChat(activity, qq);
    }
}
