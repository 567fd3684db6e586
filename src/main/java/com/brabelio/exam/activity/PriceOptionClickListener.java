/*
 * A shared click handler for the four price buttons. Any click clears the chosen coupon and its
 * label, repaints all four buttons with the normal background, and then highlights the clicked
 * one. It then sets the shown total, selectedPrice and currentPrice for that button's id.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.brabelio.exam.R;

class PriceOptionClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    PriceOptionClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        activity.couponInfoView.setText("请选择优惠券信息");
        activity.selectedCoupon = null;
        // 选择价格时要取消之前的选择码
        activity.price49Button.setBackgroundColor(0xfffffcf8);
        activity.price99Button.setBackgroundColor(0xfffffcf8);
        activity.price199Button.setBackgroundColor(0xfffffcf8);
        activity.goldenKeyBuyButton.setBackgroundColor(0xfffffcf8);
        v.setBackgroundColor(0xffcdf2ff);

        // selectedPrice is the value that the pay listeners later send to createOrder as a string,
        // for example "3" for this button. A click from a view id that is not listed still resets
        // the colors and the coupon but leaves the price fields unchanged.
        if (v.getId() == R.id.price_49) {
            activity.payAllView.setText("49.9");
            activity.selectedPrice = 3;
            activity.currentPrice = "49.9";

        } else if (v.getId() == R.id.price_99) {
            activity.payAllView.setText("99.9");
            activity.selectedPrice = 4;
            activity.currentPrice = "99.9";

        } else if (v.getId() == R.id.price_199) {
            activity.payAllView.setText("199.9");
            activity.selectedPrice = 5;
            activity.currentPrice = "199.9";

        } else if (v.getId() == R.id.golden_key_buy) {
            activity.payAllView.setText(activity.goldenKeyPrice);//金钥匙选定
            activity.selectedPrice = activity.defaultPrice;
            activity.currentPrice = activity.goldenKeyPrice;

        }
    }
}
