/*
 * Opens the coin purchase screen from the coin history list with request code 0. Because it is
 * started for a result, the history activity gets a result callback when that screen finishes.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class CoinHistoryOpenBuyCoinsClickListener implements View.OnClickListener {
    final CoinHistoryListActivity activity;

    CoinHistoryOpenBuyCoinsClickListener(CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, BuyCoinsActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
