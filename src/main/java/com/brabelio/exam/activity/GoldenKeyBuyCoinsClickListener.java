/*
 * Opens BuyCoinsActivity from GoldenKeyActivity when clicked, using startActivityForResult with
 * request code 0 so the result returns to GoldenKeyActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class GoldenKeyBuyCoinsClickListener implements View.OnClickListener
{
    final GoldenKeyActivity activity;

    GoldenKeyBuyCoinsClickListener(GoldenKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.context, BuyCoinsActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
