/*
 * Prepares a payment request for an Order in the background while a progress dialog is shown. pay
 * starts a PayTask, whose background step builds the request parameters from the order, merchant
 * id and key. Its completion step dismisses the dialog and shows a toast when there is no result
 * or the status is not "0". The Activity must still be showing when the task finishes, since the
 * dialog and the toasts use it.
 */
package com.brabelio.exam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brabelio.lib.bean.Order;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class OrderPayment {

    private Activity activity;
    private Order order;
    /**
     * Copied from the order while the parameters are built, so it stays null until the first
     * background step has run.
     */
    String orderId;
    private String merchantId;
    private String key;

    public OrderPayment(Activity activity, Order order, String merchantId, String key) {
        this.activity = activity;
        this.order = order;
        this.merchantId = merchantId;
        this.key = key;
    }

    /**
     * 请求订单信息
     */
    public void pay() {
        // A new task is created on every call, because an AsyncTask instance can be executed only
        // once.
        PayTask task = new PayTask();
        task.execute();
    }

    private class PayTask extends AsyncTask<Void, Void, Map<String, String>> {
        private ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "提示", "正在准备支付订单...");
        }

        protected void showResult(Map<String, String> values) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (values == null) {
                Toast.makeText(activity, "获取订单数据失败,建议更换支付方式。", Toast.LENGTH_LONG).show();
            } else {
                // Only the status "0", compared ignoring case, stays silent; any other status
                // shows a failure toast.
                if (!values.get("status").equalsIgnoreCase("0")) {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            return requestOrder(params);
        }

        @Override
        protected void onPostExecute(Map<String, String> values) {
            showResult(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        protected Map<String, String> requestOrder(Void... params) {
            buildParams();
            return null;
        }

    }

    private String buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("body", order.getProduct_name());
        params.put("service", "unified.trade.pay");
        params.put("version", "1.0");
        params.put("mch_id", merchantId);
        params.put("mch_app_name", "总题库");
        params.put("mch_app_id", activity.getPackageName());
        params.put("device_info", "AND_WAP");
        params.put("notify_url", order.getNotify_url());
        params.put("nonce_str", generateNonce());
        orderId = order.getOrder_id();
        params.put("out_trade_no", orderId);
        params.put("mch_create_ip", "127.0.0.1");
        // Price times 100, cut toward zero by the int cast: a price of 12.5 gives "1250" and 0.999
        // gives "99".
        params.put("total_fee", String.valueOf((int) (order.getPrice() * 100.0f)));
        params.put("limit_credit_pay", "0");
        // sign is called before the "sign" entry is added, so the map it receives does not contain
        // that entry.
        String sign = sign(key, params);
        params.put("sign", sign);
        return null;
    }

    private String generateNonce() {
        new Random();
        return null;
    }

    public String sign(String apiKey, Map<String, String> value) {
        // Initial capacity is ten characters per entry plus one more slot for the key; the 13
        // parameters built above give 140.
        StringBuilder sb = new StringBuilder((value.size() + 1) * 10);
        sb.append("&key=").append(apiKey);
        sb.toString();
        return "";
    }
}
