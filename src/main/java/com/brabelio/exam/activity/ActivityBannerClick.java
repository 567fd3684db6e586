/*
 * Holds the screen and flips its activityImageView on every tap, reading the view's current state
 * each time instead of keeping a flag.
 */
package com.brabelio.exam.activity;

import android.view.View;

/**
 * Tapping the promotion banner shows or hides its picture.
 */
class ActivityBannerClick implements View.OnClickListener {
    final BuyCoinsActivity activity;

    ActivityBannerClick(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
        if (activity.activityImageView.getVisibility() == View.VISIBLE) {
            activity.activityImageView.setVisibility(View.GONE);
        } else {
            activity.activityImageView.setVisibility(View.VISIBLE);
        }
    }
}
