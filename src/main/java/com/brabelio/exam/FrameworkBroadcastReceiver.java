/*
 * Connects the app to a separate helper package, com.brabelio.framework, which handles login,
 * sharing and payment. Each outgoing method first checks that the helper is installed; if it is
 * not, installFramework downloads it and the method returns. Otherwise the method launches one of
 * the helper's activities with extras describing the request. Results come back as broadcasts with
 * the com.brabelio.framework action, caught by one receiver per Context created through register,
 * and onReceive dispatches them on the "action" extra to the PayListener. register and unregister
 * must be paired per Context, because the static map keeps both the receiver and the Context until
 * the entry is removed.
 */
package com.brabelio.exam;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DownloadManager;
import com.brabelio.lib.util.HashUtil;
import com.brabelio.lib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class FrameworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction: a later register call for the same Context returns this receiver and
     * ignores the new listener.
     */
    private PayListener listener;
    /**
     * Keyed by the Context object itself; entries hold strong references until unregister removes
     * them.
     */
    private static Map<Context, FrameworkBroadcastReceiver> receivers = new HashMap<>();
    /**
     * Default download location, replaced by the framework_url config value each time
     * installFramework runs.
     */
    public static String downloadUrl = "http://res.examres.example/assets/apk/pay-default-1.3.apk";
    /**
     * Shared by all receivers and incremented on every broadcast; here it is only logged, starting
     * at m=1.
     */
    public static int receiveCount = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("WxPayConnect", "receive broadcast intent:" + intent);
        Log.e("WxPayConnect", "name:" + intent.getStringExtra("name") + " m=" + receiveCount);
        receiveCount++;
        String action = intent.getStringExtra("action");
        // A broadcast without an action extra is handled as a payment result.
        if (action == null) action = "pay";
        String payStatus;
        if (action.equalsIgnoreCase("login")) {
            String code = intent.getStringExtra("code");
            // The code is forwarded as received, even when null; without a listener the user is
            // told to restart the app instead.
            if (listener == null) {
                AppUtil.showToast(context, "请重新启动软件再试！");
            } else listener.onLogin(code);
        } else if (action.equalsIgnoreCase("share")) {
            // Only the result "1" calls onShare; any other value is ignored.
            payStatus = intent.getStringExtra("result");
            if (payStatus.equals("1")) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        } else {
            // Only the exact strings "successful" and "failure" reach the listener; any other
            // status is only logged. A failure always passes a fixed message, not anything taken
            // from the intent.
            payStatus = intent.getStringExtra("payStatus");
            String userId = intent.getStringExtra("userId");
            String payType = intent.getStringExtra("payType");
            if (listener == null) {
                Log.e("WxPayConnect", "no listener");
            } else {
                Log.e("WxPayConnect", "payStatus:" + payStatus);
                if (payStatus.equals("successful")) {
                    Log.e("WxPayConnect", "回调成功接口");
                    listener.onPaySuccess();
                } else if (payStatus.equals("failure")) {
                    Log.e("WxPayConnect", "回调失败接口");
                    listener.onPayFailure("支付失败");
                }
            }
        }
    }

    /**
     * Private: instances come only from register, which also registers them with the system.
     */
    private FrameworkBroadcastReceiver(PayListener listener) {
        this.listener = listener;
    }

    public interface PayListener {
        void onPaySuccess();

        void onPayFailure(String message);

        void onLogin(String code);

        void onShare();
    }

    /**
     * Calling this twice with the same Context registers one receiver and returns the same object
     * both times.
     */
    public static FrameworkBroadcastReceiver register(Context context, PayListener listener) {
        FrameworkBroadcastReceiver broadcastReceiver;
        if (receivers.containsKey(context)) {
            broadcastReceiver = receivers.get(context);
        } else {
            broadcastReceiver = new FrameworkBroadcastReceiver(listener);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.brabelio.framework");
            context.registerReceiver(broadcastReceiver, filter);
            receivers.put(context, broadcastReceiver);
        }
        return broadcastReceiver;
    }

    /**
     * A Context with no entry is ignored; otherwise the receiver is removed from the map and then
     * unregistered from the system.
     */
    public static void unregister(Context context) {
        FrameworkBroadcastReceiver broadcastReceiver = receivers.remove(context);
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    public static boolean isInstalled(Activity activity) {
        return AppInstallUtil.isAppInstalled(activity, "com.brabelio.framework");
    }


    /**
     * Refreshes downloadUrl from config and derives the file name from a hash of the URL, giving
     * new_app_<hash>.apk, so each URL gets its own file. It then starts a download whose outcome
     * InitCallback reports and installs.
     */
    public static void installFramework(Activity activity) {
        downloadUrl = ConfigDao.getConfigValueOrDefault("framework_url", downloadUrl);//get latest url
        LogUtil.error("准备下载" + downloadUrl);
        String saveFileName = "new_app_" + HashUtil.hash(downloadUrl) + ".apk";
        LogUtil.error("准备下载文件名" + saveFileName);
        DownloadManager downloadTask = new DownloadManager(activity);
        downloadTask.initPaths(true);
        downloadTask.setListener(new InitCallback(activity));
        downloadTask.download(downloadUrl, saveFileName, activity);
    }

    /**
     * When the helper is missing, this only starts its installation and returns, so the caller
     * must share again afterwards. Otherwise it launches the helper's share activity in a new
     * task, and the result arrives later as a "share" broadcast. Any exception while launching
     * shows a toast and downloads the helper again.
     */
    public static void share(Activity activity, String title, String body, String urlOrPath, String platform, int type) {

        if (!AppInstallUtil.isAppInstalled(activity, "com.brabelio.framework")) {
            installFramework(activity);
            LogUtil.error("初始化组件");
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.brabelio.framework",
                    "com.brabelio.framework.ActivityShare"));
            intent.putExtra("action", "share");
            intent.putExtra("title", title);
            intent.putExtra("content", body);
            intent.putExtra("url", urlOrPath);
            // The content type is always sent as "url", whatever urlOrPath holds.
            intent.putExtra("content_type", "url");
            intent.putExtra("type", type);
            intent.putExtra("platform", platform);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            LogUtil.error("开始分享");
        } catch (Exception e) {
            AppUtil.showToast(activity, "启用失败，请升级框架组件。");
            installFramework(activity);
        }


    }

    /**
     * The login code comes back later as a "login" broadcast and goes to PayListener.onLogin.
     */
    public static void login(Activity activity, String token) {

        if (!AppInstallUtil.isAppInstalled(activity, "com.brabelio.framework")) {
            installFramework(activity);
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.brabelio.framework",
                    "com.brabelio.framework.ActivityLogin"));
            intent.putExtra("action", "login");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppUtil.showToast(activity, "启用失败，请升级框架组件，或到官网（www.examsite.example）下载最新版本。");
            installFramework(activity);
        }


    }

    /**
     * Returns early after starting an install when the helper is missing, or after a toast when
     * order is null. The extras are filled inside try, and the finally block launches the activity
     * even when filling fails part-way, carrying only the extras set before the failure.
     */
    public static void startPay(Activity activity, Order order, String payType) {
        if (!AppInstallUtil.isAppInstalled(activity, "com.brabelio.framework")) {
            installFramework(activity);
            return;
        }
        if (order == null) {
            AppUtil.showToast(activity, "请先选择要购买的项目.");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        try {
            intent.setComponent(new ComponentName("com.brabelio.framework",
                    "com.brabelio.framework.ActivityPay"));
            intent.putExtra("action", "pay");
            intent.putExtra("orderId", order.getOrder_id());
            intent.putExtra("orderPrice", order.getPrice());
            intent.putExtra("orderProductName", order.getProduct_name());
            intent.putExtra("orderProductDesc", order.getProduct_desc());
            intent.putExtra("sourcePackage", activity.getPackageName());
            // Sent as an Integer; Integer.valueOf throws NumberFormatException for a non-numeric
            // id, and the empty catch absorbs it.
            intent.putExtra("userId", Integer.valueOf(order.getUser_id()));
            intent.putExtra("coupon_code", order.getCoupon_code());
            intent.putExtra("payType", payType);
            intent.putExtra("qrCode", order.getQr_code());
            intent.putExtra("notifyUrl", order.getNotify_url());
            intent.putExtra("payUrl", order.getIntent_uri());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Requires the Application to be an AppContext that holds login info.
            intent.putExtra("userPass", ((AppContext) activity.getApplication()).getLoginInfo().getPassword());
        } catch (Exception e) {

        } finally {
            activity.startActivity(intent);
        }

    }


}
