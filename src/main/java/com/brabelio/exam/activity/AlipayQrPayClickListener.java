/*
 * On click, requests an order with pay type "qr_alipay" for the selected price id, passed as a
 * string.
 */
package com.brabelio.exam.activity;

import android.view.View;

class AlipayQrPayClickListener implements View.OnClickListener {
    final BuyCoinsActivity activity;

    AlipayQrPayClickListener(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createOrder(String.valueOf(activity.selectedPrice), "qr_alipay");
    }
}
