/*
 * Handles the reply to binding a coupon code. On success, the label given at construction becomes
 * both the shown code and the activity's orderExtra, so later orders carry it. The server's
 * message is also shown as a visible tip. On error it only toasts the message with the failure
 * icon.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.CouponBindLoader;
import com.brabelio.lib.util.AppUtil;

class CouponBindResultCallback implements CouponBindLoader.Callback {
    final BuyCoinsActivity activity;
    final String label;

    CouponBindResultCallback(BuyCoinsActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        AppUtil.showToastWithImage(activity.appContext, result,
                R.drawable.icon_toast_good_white);
        activity.couponCodeView.setText(label);
        // An error leaves orderExtra unchanged, so any code bound earlier is kept.
        activity.orderExtra = label;
        activity.couponTipsView.setText(result);
        activity.couponTipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(String message) {
        activity.showLoading(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        AppUtil.showToastWithImage(activity.appContext, message,
                R.drawable.icon_toast_wrong_white);
    }
}
