/*
 * A click requests a lottery draw while the wheel is not ready; otherwise it toggles the wheel,
 * unless it is already running, in which case the click is ignored.
 */
package com.brabelio.exam.activity;

import android.view.View;

class LuckyPanClickListener implements View.OnClickListener
{
    final LuckyPanActivity activity;

    LuckyPanClickListener(LuckyPanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.luckyPanView.isReady()) {
            activity.requestLottery();
        } else if (!activity.luckyPanView.isRunning()) {
            activity.luckyPanView.toggle();
        }
    }
}
