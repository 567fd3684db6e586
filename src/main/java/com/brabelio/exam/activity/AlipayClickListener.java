/*
 * On click, requests an order with pay type "alipay" for the selected price id, which is turned
 * into a string first.
 */
package com.brabelio.exam.activity;

import android.view.View;

/**
 * 支付宝支付按钮单击事件
 */
class AlipayClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    AlipayClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createOrder(String.valueOf(activity.selectedPrice), "alipay");
    }
}
