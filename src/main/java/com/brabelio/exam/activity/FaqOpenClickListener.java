/*
 * Opens the frequently asked questions list from the coin purchase screen, as a plain start that
 * expects no result.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class FaqOpenClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    FaqOpenClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext,
                FrequentlyQuestionsListActivity.class);
        activity.startActivity(intent);
    }
}
