/*
 * Shows the result of a coupon lookup on the purchase screen. An error message is rendered as HTML
 * in the coupon info view. A coupon that is found has its name shown in red, and the total view
 * shows a price-minus-discount text.
 */
package com.brabelio.exam.activity;

import android.text.Html;

import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.loader.CouponQueryLoader;

class CouponQueryCallback implements CouponQueryLoader.Callback {
    final BuyCoinsActivity activity;

    CouponQueryCallback(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoading(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        activity.couponInfoView.setText(Html.fromHtml(message));
    }

    @Override
    public void onCouponLoaded(Coupon coupon) {
        activity.hideLoading();
        // The total view then shows currentPrice, a minus sign and the coupon money as text only.
        // For example, 49.9 with 10 reads 49.9-10, and nothing is subtracted.
        activity.couponInfoView.setText(Html
                .fromHtml("<font color=red>" + coupon.getCouponName()
                        + "</font>"));
        // 优惠券减钱功能
        activity.payAllView
                .setText(Html.fromHtml(activity.currentPrice
                        + "-<font color='#0099ff'>"
                        + coupon.getCouponMoney() + "</font>"));
    }
}
