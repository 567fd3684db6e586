/*
 * Opens the coupon list with the current selectedCoupon as the "coupon" extra, which is null right
 * after a price button is pressed. It waits for a result using request code 0.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class CouponListOpenClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    CouponListOpenClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, CouponListActivity.class);
        intent.putExtra("coupon", activity.selectedCoupon);
        activity.startActivityForResult(intent, 0);
    }
}
