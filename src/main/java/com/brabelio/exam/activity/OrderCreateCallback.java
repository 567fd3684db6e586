/*
 * Turns a created order into a payment step chosen by the pay type the order itself carries. The
 * total view first shows the order's price, and then exactly one branch runs. "alipay" builds an
 * AlipayOrderPayer kept in payAdapter. The next type builds an OrderPayment kept in payHelper,
 * using the activity's merchant id and key. "wechat_h5" lets the order start its own intent, and
 * both QR types open WechatQrActivity with the order. Both H5 web types open H5InterfaceActivity
 * with the order's intent URI. Any other type goes to FrameworkBroadcastReceiver.startPay.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.OrderPayment;
import com.brabelio.exam.activity.pay.AlipayOrderPayer;
import com.brabelio.lib.bean.Order;
import com.brabelio.lib.loader.OrderTask;
import com.brabelio.lib.util.AppUtil;

class OrderCreateCallback implements OrderTask.OrderListener {
    final BuyCoinsActivity activity;

    OrderCreateCallback(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(final String message) {
        activity.showLoading(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        AppUtil.showToast(activity, message);
    }

    @Override
    public void onOrderResult(final Order order) {//订单数据回调
        activity.hideLoading();
        activity.payAllView.setText(String.valueOf(order.getPrice()));
        // equals is called on the returned pay type, so the order must carry a non-null type here.
        if (order.getPayType().equals("alipay")) {
            activity.payAdapter = new AlipayOrderPayer(activity, order);
            // The payer is stored on the activity, where it stays reachable after this callback
            // returns.
            activity.payAdapter.setListener(activity.new PayDialogCallback());
            activity.payAdapter.pay();
        } else if (order.getPayType().equals("weifutong")) {//威富通微信支付
            activity.payHelper = new OrderPayment(activity, order,
                    activity.weifutongMchId, activity.weifutongMchKey);
            activity.payHelper.pay();
        } else if (order.getPayType().equals("wechat_h5")) {//微信H5支付
            order.startIntent(activity);
        } else if (order.getPayType().equals("qr_wechat")) {//微信二维码扫码
            Intent intent = new Intent(activity.appContext, WechatQrActivity.class);
            intent.putExtra("order_data", order);
            activity.startActivity(intent);
        } else if (order.getPayType().equals("qr_alipay")) {//支付宝二维码扫码
            Intent intent = new Intent(activity.appContext, WechatQrActivity.class);
            intent.putExtra("order_data", order);
            activity.startActivity(intent);
        } else if (order.getPayType().equals("heepay_wechat_h5")) {//汇付宝微信H5支付
            Intent intent = new Intent(activity.appContext, H5InterfaceActivity.class);
            intent.putExtra("payUrl", order.getIntent_uri());
            activity.startActivity(intent);
        } else if (order.getPayType().equals("web_h5")) {//网页H5支付
            Intent intent = new Intent(activity.appContext, H5InterfaceActivity.class);
            intent.putExtra("payUrl", order.getIntent_uri());
            activity.startActivity(intent);
        } else {//普通微信支付
            // A missing user id is filled in from the app context as a string, for example 42
            // becomes "42", before the order is handed off.
            if (order.getUser_id() == null) {
                order.setUser_id(activity.appContext.getUserId() + "");
            }
            FrameworkBroadcastReceiver.startPay(activity, order, null);
        }
    }
}
