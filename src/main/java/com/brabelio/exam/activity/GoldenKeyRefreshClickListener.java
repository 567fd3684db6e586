/*
 * Reloads the golden key on each click by delegating to GoldenKeyActivity.loadGoldenKey, holding
 * no state besides the activity.
 */
package com.brabelio.exam.activity;

import android.view.View;

class GoldenKeyRefreshClickListener implements View.OnClickListener
{
    final GoldenKeyActivity activity;

    GoldenKeyRefreshClickListener(GoldenKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadGoldenKey();
    }
}
