/*
 * Runs the billing screens against a per-test BackendServer, with the seed user saved locally and
 * the config values start-up would load, and checks through the server's own answers that orders
 * stay unpaid and coins stay at 100. until polls the main looper so background loaders can
 * deliver; started wraps it to catch the next started screen; toast reads the latest toast even
 * when it is a custom view; ask queries the backend directly as user 1001 and returns the JSON
 * envelope whose content the other helpers read. QR pay screens are destroyed at the end of their
 * tests because they keep polling the order status.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.lib.bean.Order;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.CategoryListLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Coins, golden key, coupons and orders; the billing side answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        // The user is saved before any screen opens, as every billing request carries the current
        // user.
        logIn(app);
        // the config the start-up loads
        ConfigDao.saveConfigValue("golden_key_price", "199");
        ConfigDao.saveConfigValue("client_coupon_ticket_status", "1");
    }

    /** The seed user, as the login job leaves it. */
    static void logIn(ExamContext app) {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        user.setCoin(100);
        app.saveUser(user, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background loaders answer meanwhile). */
    static void until(String what, Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 25 ms, about five seconds; the looper is idled before each check
        // so results posted back are handled first.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("not reached: " + what);
    }

    static Intent started(final Activity activity) throws Exception {
        // A one-element array lets the anonymous Callable hand the intent out;
        // getNextStartedActivity consumes it, so it is read only once.
        final Intent[] next = new Intent[1];
        until("a started screen", new Callable<Boolean>() {
            public Boolean call() {
                next[0] = Shadows.shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** The text of the latest toast, also when it is a view with an icon. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        // A toast built from a view has no plain text, so the text of its view is gathered
        // instead.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(ShadowToast.getLatestToast().getView());
    }

    static String texts(View v) {
        // Button and EditText are TextViews too, so they return their own text; groups concatenate
        // their children's texts depth-first with no separator, so children "A" and "B" give "AB".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    static Callable<Boolean> toastShows(final String part) {
        return new Callable<Boolean>() {
            public Boolean call() {
                String t = toast();
                // Uses contains, so a toast whose view adds other text around the message still
                // matches.
                return t != null && t.contains(part);
            }
        };
    }

    /** What the backend answers for the seed user to m/a with the query (the envelope). */
    static JSONObject ask(BackendServer server, String route, String query) throws Exception {
        // "user/info" splits into m=user and a=info; user and id 1001 are always added, and an
        // empty query leaves a trailing ampersand.
        String[] ma = route.split("/");
        java.net.URL url = new java.net.URL(server.getUrl() + "/?g=android&m=" + ma[0] + "&a=" + ma[1]
                + "&_userId=1001&id=1001&" + query);
        java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8").useDelimiter("\\A");
        String text = in.next();
        in.close();
        return new JSONObject(text);
    }

    private JSONObject serverUser() throws Exception {
        return ask(server, "user/info", "").getJSONObject("content");
    }

    private String orderStatus(String orderId) throws Exception {
        // The envelope's content here is the status string itself, such as "unpaid".
        return ask(server, "order/status", "order_id=" + orderId).getString("content");
    }

    private BuyCoinsActivity buyScreen() {
        return Robolectric.buildActivity(BuyCoinsActivity.class, new Intent(app, BuyCoinsActivity.class)).setup().get();
    }

    @Test
    public void goldenKeyQrOrderIsCreatedAndStaysUnpaid() throws Exception {
        // The QR pay button works only with this config value set to 1.
        ConfigDao.saveConfigValue("open_qr_wechat_pay", "1");
        BuyCoinsActivity buy = buyScreen();
        buy.findViewById(R.id.golden_key_buy).performClick();
        buy.findViewById(R.id.btn_qr_weixinpay).performClick();
        Intent qr = started(buy);
        assertEquals(WechatQrActivity.class.getName(), qr.getComponent().getClassName());
        // The order is passed to the QR screen as a serializable extra; its id is checked against
        // the server's status and its price against the configured 199.
        Order order = (Order) qr.getSerializableExtra("order_data");
        assertEquals("unpaid", orderStatus(order.getOrder_id()));
        assertEquals(199.0, order.getPrice(), 0.01);

        ActivityController<WechatQrActivity> screen = Robolectric.buildActivity(WechatQrActivity.class, qr).setup();
        final WechatQrActivity pay = screen.get();
        // Waits until the QR picture has been loaded into the image view as a bitmap.
        until("the QR picture", new Callable<Boolean>() {
            public Boolean call() {
                return pay.qrImage.getDrawable() instanceof BitmapDrawable;
            }
        });
        Thread.sleep(2500); // one poll of the order status
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A second wait and idle lets an answer posted after the first idle be handled before the
        // checks.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Still open and unpaid: the poll did not see a payment, the server kept vip level 0 and
        // coins 100, and the app does not count the user as golden.
        assertFalse(pay.isFinishing());
        assertEquals("unpaid", orderStatus(order.getOrder_id()));
        assertEquals(0, serverUser().getInt("vip_level"));
        assertEquals(100, serverUser().getInt("coin"));
        assertFalse(app.isGoldenMember());
        screen.pause().stop().destroy(); // ends the polling
    }

    @Test
    public void qrPayScreenStartsThePayAppAndShowsItsHelp() throws Exception {
        ConfigDao.saveConfigValue("open_qr_alipay", "1");
        BuyCoinsActivity buy = buyScreen();
        buy.findViewById(R.id.btn_qr_alipay).performClick();
        ActivityController<WechatQrActivity> screen = Robolectric.buildActivity(WechatQrActivity.class, started(buy)).setup();
        WechatQrActivity pay = screen.get();
        View start = pay.findViewById(R.id.start_pay_btn);
        // With the second QR config the same screen is labelled for the other pay app, and tapping
        // it without that app installed shows the not-installed toast.
        assertEquals("打开支付宝扫码", texts(start));
        start.performClick();
        until("startPay", toastShows("没有安装支付宝"));

        View help = pay.findViewById(R.id.qr_help_alipay);
        assertEquals(View.GONE, help.getVisibility());
        // Clicks by label among the window's touchable views, so only a view the user could tap is
        // used.
        for (View v : pay.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "支付帮助".equals(((TextView) v).getText().toString())) v.performClick();
        }
        assertEquals(View.VISIBLE, help.getVisibility());
        // Opening the help shows its pager with four pages.
        assertEquals(4, ((ViewPager) help.findViewById(R.id.viewpager)).getAdapter().getCount());
        screen.pause().stop().destroy();
    }

    @Test
    public void eachPayTypeGoesToItsPayPath() throws Exception {
        // alipay: the Alipay app is not here, the payer reports a failed payment
        BuyCoinsActivity buy = buyScreen();
        // The 49 price is chosen, then the app-pay button; with the pay app missing a pay-failed
        // dialog shows.
        buy.findViewById(R.id.price_49).performClick();
        buy.findViewById(R.id.btn_alipay).performClick();
        until("the pay-failed dialog", new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("支付失败啦");
            }
        });
        // heepay WeChat H5: the order's pay page opens in the in-app web page
        ConfigDao.saveConfigValue("open_heepay_wechat_h5", "1");
        buy = buyScreen();
        buy.findViewById(R.id.btn_weixinpay).performClick();
        Intent h5 = started(buy);
        assertEquals(H5InterfaceActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("payUrl").contains("order_id="));

        // Keeps only the digits after order_id=; a URL ending "?order_id=42&x=1" gives "42".
        String orderId = h5.getStringExtra("payUrl").replaceAll(".*order_id=(\\d+).*", "$1");
        assertEquals("unpaid", orderStatus(orderId));
        assertEquals(100, serverUser().getInt("coin"));
    }

    @Test
    public void couponIsListedCheckedAndBoundByCode() throws Exception {
        // the coupon picked from the list for 99.9 is checked by the server and taken off the price
        final BuyCoinsActivity buy = buyScreen();
        // The 99.9 price, so a spend-90 coupon applies and the total reads "99.9-10".
        buy.findViewById(R.id.price_99).performClick();
        pickCoupon(buy, "满90减10元优惠券");
        until("the coupon's discount", new Callable<Boolean>() {
            public Boolean call() {
                return buy.payAllView.getText().toString().equals("99.9-10");
            }
        });
        // the expired one is refused with the server's message
        pickCoupon(buy, "已过期的5元优惠券");
        until("the server's refusal", new Callable<Boolean>() {
            public Boolean call() {
                return buy.couponInfoView.getText().toString().contains("不在有效期内");
            }
        });

        // a typed code: a wrong one shows the server's message, the right one binds a new coupon
        buy.payAllView.performClick();
        typeCode("NOSUCHCODE");
        until("the wrong code's message", toastShows("优惠码不存在"));
        buy.payAllView.performClick();
        typeCode("WELCOME20");
        until("the bound code", new Callable<Boolean>() {
            public Boolean call() {
                return buy.couponTipsView.getText().toString().contains("绑定成功");
            }
        });
        // The bound code is kept as the order's extra, and the server's coupon list now counts
        // three.
        assertEquals("WELCOME20", buy.orderExtra);
        assertEquals(3, ask(server, "coupon/get_coupon_list", "").getInt("total_record"));
    }

    /** Opens the coupon list from the buy screen, taps the coupon and hands the list's result back. */
    private void pickCoupon(BuyCoinsActivity buy, final String name) throws Exception {
        buy.findViewById(R.id.btn_coupon).performClick();
        Intent open = started(buy);
        final CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, open).setup().get();
        final View[] row = new View[1];
        until("the coupon in the list", new Callable<Boolean>() {
            public Boolean call() {
                row[0] = CheckInJobsTest.withText(list.getWindow().getDecorView(), name);
                return row[0] != null;
            }
        });
        View item = row[0];
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> listView = (AdapterView<?>) item.getParent();
        int pos = listView.getPositionForView(item);
        listView.performItemClick(item, pos, listView.getItemIdAtPosition(pos));
        // Picking a coupon finishes the list with a result.
        assertTrue(list.isFinishing());
        // Robolectric does not route results between activities built separately, so receiveResult
        // delivers the list's code and intent to the buy screen's onActivityResult.
        Shadows.shadowOf(buy).receiveResult(open, Shadows.shadowOf(list).getResultCode(),
                Shadows.shadowOf(list).getResultIntent());
    }

    private static void typeCode(String code) {
        // The latest dialog is the code-entry dialog opened by the tap just before.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_input_value)).setText(code);
        d.findViewById(R.id.dialog_input_btn_button_right).performClick();
    }

    @Test
    public void coinHistoryShowsTheUsersRecord() throws Exception {
        final CoinHistoryListActivity history = Robolectric.buildActivity(CoinHistoryListActivity.class,
                new Intent(app, CoinHistoryListActivity.class)).setup().get();
        until("the coin history", new Callable<Boolean>() {
            public Boolean call() {
                // The registration bonus entry is on the seed user's coin record on the server.
                return texts(history.getWindow().getDecorView()).contains("注册赠送金币");
            }
        });
    }

    @Test
    public void goldenKeyStatusIsNotBoughtAndBindIsRefused() throws Exception {
        final GoldenKeyActivity key = Robolectric.buildActivity(GoldenKeyActivity.class,
                new Intent(app, GoldenKeyActivity.class)).setup().get();
        until("the key status", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) key.findViewById(R.id.goldenkey_status)).getText().toString().equals("未购买金钥匙");
            }
        });
        // Without a golden key the button offers binding; confirming in its popup is refused by
        // the server, which still reports the key as not bound.
        assertEquals("绑定", key.unbindButton.getText().toString());
        key.unbindButton.performClick();
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_1).performClick();
        until("the server's refusal", toastShows("您还没有购买金钥匙"));
        assertEquals("未绑定", ask(server, "goldenkey/get_status", "").getJSONObject("content").getString("goldenkeyBind"));
    }

    @Test
    public void paymentFaqListsTheServersAnswers() throws Exception {
        final FrequentlyQuestionsListActivity faq = Robolectric.buildActivity(FrequentlyQuestionsListActivity.class,
                new Intent(app, FrequentlyQuestionsListActivity.class)).setup().get();
        until("the questions", new Callable<Boolean>() {
            public Boolean call() {
                // The list fills from the server's answer, two questions in this order.
                return faq.questions.size() == 2;
            }
        });
        assertEquals("支付成功后金币没有到账怎么办?", faq.questions.get(0).getQuestion());
    }

    @Test
    public void wechatGuardCopiesTheUsersCodeAndOpensWechat() throws Exception {
        // the user centre refreshes the user from the server, the code with it, and its menu opens the guide
        StartRunner.bindServices(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Tab 4 is the user centre, which refreshes the user from the server; only then does the
        // user carry the chat-app code.
        main.setTabSelection(4);
        until("the user from the server", new Callable<Boolean>() {
            public Boolean call() {
                return app.getCurrentUser().getWeixin_code() != null;
            }
        });
        GridView menu = main.findViewById(R.id.gview);
        // The fourth menu item opens the guard guide, whose third step shows the code "W1001".
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        WexinGuardActivity guard = Robolectric.buildActivity(WexinGuardActivity.class, started(main)).setup().get();
        assertEquals("第三步:回复“W1001”获得金币", ((TextView) guard.findViewById(R.id.step_3)).getText().toString());
        guard.findViewById(R.id.start_weixin).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("W1001", clip.getText().toString());
        until("the hand-off to WeChat, which is not on this device", toastShows("没有安装微信"));
        // showedToast checks every toast shown, not only the latest, because the not-installed
        // toast came after the copied toast.
        assertTrue(ShadowToast.showedToast("已复制,请在微信中粘贴回复"));
    }

    @Test
    public void userWithoutGoldenKeyIsRefusedTop20Practice() throws Exception {
        final boolean[] loaded = new boolean[1];
        // The categories are loaded and stored through the loader first, so the chapters screen
        // has rows to show.
        CategoryListLoader categories = new CategoryListLoader(app, 0);
        categories.setListener(new CategoryListLoader.CategoryListListener() {
            public void onStart(String message) {
            }

            public void onError(String message) {
            }

            public void onCategoryList(CategoryList list) {
                CategoryDao.saveAll(list.getList());
                loaded[0] = true;
            }
        });
        categories.submit();
        until("the categories", new Callable<Boolean>() {
            public Boolean call() {
                return loaded[0];
            }
        });
        QuestionCategorySwipeActivity chapters = Robolectric.buildActivity(QuestionCategorySwipeActivity.class,
                new Intent(app, QuestionCategorySwipeActivity.class)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Taps the top-20 entry by its label; the user has no golden key, so it is refused and the
        // buy screen opens.
        View top20 = CheckInJobsTest.withText(chapters.getWindow().getDecorView(), "易错");
        top20.performClick();
        until("the refusal", toastShows("此功能仅限尊贵的金钥匙用户可用"));
        assertEquals(BuyCoinsActivity.class.getName(), started(chapters).getComponent().getClassName());
    }
}
