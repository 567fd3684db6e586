/*
 * Listener for one OrderStatusRequest of WechatQrActivity; only a status equal to paid, ignoring
 * case, has any effect.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.OrderStatusRequest;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

/**
 * Ends the QR payment screen once the server reports the order as paid; other states keep the
 * polling going.
 */
class OrderStatusCallback implements OrderStatusRequest.OrderStatusListener {
    final WechatQrActivity activity;

    OrderStatusCallback(WechatQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String error) {
        // Query errors are only logged; the timer keeps running, so the next tick asks again.
        LogUtil.error("订单状态查询失败:" + error);
    }

    @Override
    public void onOrderStatus(String status) {
        if ("paid".equalsIgnoreCase(status)) {
            // The timer is cancelled before finish, so no further ticks queue new queries.
            activity.timer.cancel();
            AppUtil.showToast(activity, "支付成功!");
            activity.finish();
        }
    }
}
