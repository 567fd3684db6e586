/*
 * Holds one Activity and one Order. pay checks the order's intent_uri and that the Alipay package
 * is installed, then reports through the optional OnPayListener. This class calls only onPayFailed
 * and onPayStateChanged(true); it never calls onPaid or onPayCanceled.
 */
package com.brabelio.exam.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * Pays an order of pay type "alipay" by handing the order's intent_uri (an alipays: link made by
 * the server) to the Alipay app. The payment itself happens in Alipay; without the Alipay app or
 * the link the listener is told the payment failed.
 */
public class AlipayOrderPayer {

    /**
     * Package name passed to isAppInstalled before the link is opened.
     */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public interface OnPayListener {
        void onPaid();

        void onPayFailed();

        void onPayCanceled();

        void onPayStateChanged(boolean paying);
    }

    private final Activity activity;
    private final Order order;
    /**
     * Optional; while it is null, outcomes are shown only as toasts or not reported at all.
     */
    private OnPayListener listener;

    public AlipayOrderPayer(Activity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void pay() {
        String uri = order.getIntent_uri();
        // A missing link and a missing app give the same install-Alipay toast and the same
        // onPayFailed.
        if (StringUtils.isEmpty(uri) || !AppInstallUtil.isAppInstalled(activity, ALIPAY_PACKAGE)) {
            LogUtil.error("支付宝未安装或订单缺少支付地址:" + order.getOrder_id());
            AppUtil.showToast(activity, "请先安装支付宝");
            if (listener != null) {
                listener.onPayFailed();
            }
            return;
        }
        if (listener != null) {
            // paying is reported as true before the link opens, and nothing in this class reports
            // it back as false.
            listener.onPayStateChanged(true);
        }
        // pay returns once the view intent is sent; the payment result is not observed here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
