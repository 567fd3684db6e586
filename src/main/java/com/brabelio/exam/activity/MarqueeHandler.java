/*
 * Updates the two-row recent-sales ticker each time a message arrives. Row one shows the entry at
 * recentSellIndex and row two shows the next entry. The index is left on that second entry, so the
 * rows move up by one per message. Each entry is split on "|" and needs at least three parts. Any
 * failure hides the ticker and cancels the activity's timer.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

class MarqueeHandler extends Handler {
    final BuyCoinsActivity activity;

    MarqueeHandler(BuyCoinsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no entries the views are left untouched and the timer keeps firing.
        if (activity.recentSells.size() == 0) {
            return;
        }
        activity.recentSellLayout.setVisibility(View.VISIBLE);
        try {
            activity.recentSellIndex =
                    activity.recentSellIndex >= activity.recentSells.size() ? 0
                            : activity.recentSellIndex;
            String txt = activity.recentSells.get(activity.recentSellIndex)
                    .toString();
            String[] items = txt.split("\\|");
            activity.recentSell1LeftView.setText(Html
                    .fromHtml(items[0] + " " + items[1]));
            activity.recentSell1RightView.setText(Html.fromHtml(items[2]));

            // Example with three entries and index 2: row one shows entry 2, the index wraps to 0,
            // and row two shows entry 0. With a single entry, both rows show the same text.
            activity.recentSellIndex++;
            activity.recentSellIndex =
                    activity.recentSellIndex >= activity.recentSells.size() ? 0
                            : activity.recentSellIndex;
            txt = activity.recentSells.get(activity.recentSellIndex).toString();
            items = txt.split("\\|");
            activity.recentSell2LeftView.setText(Html
                    .fromHtml(items[0] + " " + items[1]));
            activity.recentSell2RightView.setText(Html.fromHtml(items[2]));
        } catch (Exception e) {
            activity.recentSellLayout.setVisibility(View.GONE);
            activity.timer.cancel();
            e.printStackTrace();
        }
    }
}
