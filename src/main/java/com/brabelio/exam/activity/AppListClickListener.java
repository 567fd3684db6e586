/*
 * Opens the app list screen from the coin purchase screen. The intent is built from the activity's
 * appContext and started without asking for a result.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

/**
 * 应用列表的点击
 */
class AppListClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    AppListClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, AppListActivity.class);
        activity.startActivity(intent);
    }
}
