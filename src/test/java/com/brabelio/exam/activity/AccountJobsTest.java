/*
 * Robolectric tests that drive the account screens (password login, phone-code login,
 * registration, password reset, the agreement gate, account protection, the user centre and the
 * companion-app login) the way a user would, each against its own BackendServer. setUp gives every
 * test a fresh server, points the app at it, binds the app's services and stores the agreement
 * flag as accepted, so the login screens open directly. The helpers find and tap views by their
 * shown text, type straight into fields, and read the phone code from what the server prints. Each
 * test runs its steps in order and waits with until for asynchronous results, such as toasts, new
 * screens or saved values, before asserting.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.util.HashUtil;
import com.brabelio.lib.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brabelio.exam.StartRunner.until;

/** The account jobs, each from the screen the app opens for it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A new server is started for each test and stopped after it, so accounts changed in one test
     * never carry into the next.
     */
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        // Requests made later in the test reach this server through getUrl, both from the app and
        // from get below.
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        StartRunner.bindServices(app);
        // The key includes the app code, so the flag only counts for the app code in effect when
        // the screen checks it; the agreement test sets it back to 0.
        PrefsUtils.putInt(app, "AGREE_XIEYI_" + app.getAppCode(), 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This waits for the latest toast to equal the text exactly. If an earlier step already showed
     * the same text, the wait passes at once.
     */
    private static void toast(final String text) throws Exception {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view showing the text. */
    private static View find(View v, String text) {
        // This is a depth-first search that returns the first view whose whole text equals the
        // given text. An exact match keeps a search for "同意" from stopping on "不同意".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view showing the text as a user would: on itself or the clickable view holding it. */
    private static void tap(View root, String text) {
        // The text must be on screen, and the view showing it or one of its parents must be
        // clickable; otherwise the upward walk fails before any click happens.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * setText fires the field's text watchers just as typing would, but no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * its start-up work has been triggered.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The decor view is the root of the window, so find searches everything the screen shows.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks the send-code button and reads the code from the server's log, as a user here reads it. */
    private static String sendCode(Activity a) throws Exception {
        // System.out is process-wide, so anything else printed during the click is captured too;
        // the regex below keeps only the code.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            a.findViewById(R.id.btn_code).performClick();
            // The capture stays on until the success toast, so the server's output for the code
            // request falls inside it.
            toast("验证码发送成功");
        } finally {
            // Restoring in finally keeps the test output working even when the toast never comes.
            System.setOut(out);
        }
        // For example, captured text containing "验证码 123456" yields "123456". find takes the first
        // match in the captured text.
        Matcher m = Pattern.compile("验证码 (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * This stores user 1001 with password secret1 as the current user, the same account the server
     * answers with for 13800000000 in the tests below.
     */
    private void loggedIn() {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        app.saveUser(user, true);
    }

    @Test
    public void passwordLoginShowsServerErrorThenSwapsUserTabToUserCentre() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tap(root(main), "个人中心");
        // The login form appears inside the same MainActivity after the tab tap, so the test waits
        // for it before typing.
        until("login form", () -> main.findViewById(R.id.input_username) != null);
        type(main, R.id.input_username, "13800000000");
        type(main, R.id.input_password, "wrong");
        main.findViewById(R.id.btn_login_submit).performClick();
        // The toast text comes from the server's answer to the wrong password, not from a local
        // check.
        toast("用户名或密码错误");

        type(main, R.id.input_password, "secret1");
        main.findViewById(R.id.btn_login_submit).performClick();
        until("user centre", () -> main.findViewById(R.id.uc_welcome) != null);
        assertEquals("欢迎您 13800000000(ID:1001)", ((TextView) main.findViewById(R.id.uc_welcome)).getText().toString());
        // The password that succeeded is kept in the config under USER_PWD.
        assertEquals("secret1", ConfigDao.getConfigValueOrDefault("USER_PWD", ""));
    }

    @Test
    public void startSignsInTheStoredUserAgain() throws Exception {
        loggedIn();
        // Coins are set to 0 beforehand, so the 100 read afterwards can only have come from the
        // server during start-up.
        ConfigDao.saveConfigValue("USER_COINS", "0");
        AppStart start = open(AppStart.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        until("next screen", () -> Shadows.shadowOf(start).getNextStartedActivity() != null);
        assertEquals("100", ConfigDao.getConfigValueOrDefault("USER_COINS", ""));
    }

    @Test
    public void loginByPhoneCodeRefusesWrongCodeThenSignsIn() throws Exception {
        LoginByKeyActivity a = open(LoginByKeyActivity.class, new Intent(app, LoginByKeyActivity.class));
        a.findViewById(R.id.btn_code).performClick();
        // An empty phone field is refused before any request is made.
        toast("请先填写手机号码！");

        type(a, R.id.input_phone, "13800000000");
        String code = sendCode(a);
        // The send button stays disabled after a code has been sent.
        assertTrue(!a.findViewById(R.id.btn_code).isEnabled());
        // The server refuses this code, and the real code read from its output is entered next.
        type(a, R.id.input_code, "000000");
        a.findViewById(R.id.btn_protect_submit).performClick();
        toast("验证码错误");

        type(a, R.id.input_code, code);
        a.findViewById(R.id.btn_protect_submit).performClick();
        until("signed in", a::isFinishing);
        // Id 1001 shows that the phone number was matched to the existing account.
        assertEquals(1001, app.getCurrentUser().getId());
    }

    @Test
    public void registerRefusesBadPhoneAndTakenNameThenSignsInNewUser() throws Exception {
        RegistActivity a = open(RegistActivity.class, new Intent(app, RegistActivity.class));
        // A number this short is refused locally before any request.
        type(a, R.id.input_username, "12345");
        a.findViewById(R.id.btn_reg_submit).performClick();
        toast("请正确输入手机号，以避免遗忘帐号！");

        type(a, R.id.input_username, "13800000000");
        a.findViewById(R.id.btn_reg_submit).performClick();
        // This number already belongs to account 1001 on the server, so it is taken.
        toast("该用户已经注册");

        type(a, R.id.input_username, "13900000009");
        type(a, R.id.input_password, "pass22");
        a.findViewById(R.id.btn_reg_submit).performClick();
        until("registered", a::isFinishing);
        assertEquals("13900000009", app.getCurrentUser().getUsername());
        assertEquals("13900000009", ConfigDao.getConfigValueOrDefault("USER_NAME", ""));
        // The account has the password the user typed.
        assertEquals("pass22", ConfigDao.getConfigValueOrDefault("USER_PWD", ""));
    }

    @Test
    public void forgotPasswordOpensChangePasswordWhoseNewPasswordSignsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.btn_find_password).performClick();
        // The latest dialog is the phone-number input that the find-password button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_value)).setText("13800000000");
        dialog.findViewById(R.id.dialog_input_btn_button_right).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity on the next line still
        // returns it.
        until("change password screen", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        ChangePasswordActivity a = open(ChangePasswordActivity.class, next);
        type(a, R.id.input_password1, "newpass1");
        type(a, R.id.input_password2, "newpass2");
        a.findViewById(R.id.btn_change_password).performClick();
        // Mismatched passwords are refused locally, and the screen stays open.
        toast("两次输入的密码不一致,请重新输入.");

        type(a, R.id.input_password2, "newpass1");
        a.findViewById(R.id.btn_change_password).performClick();
        until("changed", a::isFinishing);
        // Checking the server directly shows that the new password logs in as 1001 and the old one
        // is now refused.
        assertTrue(get("m=user&a=login&username=13800000000&password=newpass1").contains("\"id\":1001"));
        assertTrue(get("m=user&a=login&username=13800000000&password=secret1").contains("用户名或密码错误"));
    }

    /**
     * The query is added after g=android. The \A delimiter makes next() return the whole body as
     * one token; an empty body would make next() throw.
     */
    private String get(String query) throws Exception {
        InputStream in = new URL(server.getUrl() + "/?g=android&" + query).openStream();
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void loginScreenAsksForAgreementAndRefusingLeavesAppAndBlocksLogin() throws Exception {
        // With the flag at 0, the login screen starts the agreement screen as soon as it is set
        // up.
        PrefsUtils.putInt(app, "AGREE_XIEYI_" + app.getAppCode(), 0);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

        AgreementActivity agreement = open(AgreementActivity.class, next);
        tap(root(agreement), "《用户协议》");
        Intent page = Shadows.shadowOf(agreement).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The linked document opens in WebviewActivity, which must have a webView to show it.
        assertNotNull(open(WebviewActivity.class, page).findViewById(R.id.webView));

        tap(root(agreement), "不同意");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        // Refusing and confirming closes both the agreement screen and the login screen behind it.
        assertTrue(agreement.isFinishing() && c.get().isFinishing());
        // The flag is still 0 at this point, so submitting from the resumed login screen must be
        // blocked with a toast.
        c.pause().resume();
        c.get().findViewById(R.id.btn_login_submit).performClick();
        toast("用户协议未同意");

        // The same intent reopens the agreement screen, and this time the agree label is tapped.
        agreement = open(AgreementActivity.class, next);
        tap(root(agreement), "同意");
        assertEquals(1, PrefsUtils.getInt(app, "AGREE_XIEYI_" + app.getAppCode(), 0));
    }

    @Test
    public void protectBindsNameAndPhoneConfirmedByCode() throws Exception {
        loggedIn();
        ProtectActivity a = open(ProtectActivity.class, new Intent(app, ProtectActivity.class));
        type(a, R.id.input_truename, "李四");
        type(a, R.id.input_phone, "13700000000");
        a.findViewById(R.id.btn_protect_submit).performClick();
        // Name and phone are not enough; the screen asks for the code before any save.
        toast("请输入验证码");

        type(a, R.id.input_code, sendCode(a));
        a.findViewById(R.id.btn_protect_submit).performClick();
        toast("设置成功！");
        // The button label changes to show that protection is now on.
        assertEquals("已开启　-　返回", ((TextView) a.findViewById(R.id.btn_protect_goback_text)).getText().toString());
        assertEquals("13700000000", app.getCurrentUser().getPhone());
        // The true name is checked on the server through user/info, not just locally.
        assertTrue(get("m=user&a=info&id=1001").contains("\"trueName\":\"李四\""));
    }

    @Test
    public void userCentreShowsServerCoinsAndSeriesAppsThenLogsOut() throws Exception {
        loggedIn();
        // app_id is set before the screen opens, and the last assert shows it survives logout.
        ConfigDao.saveConfigValue("app_id", "1");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tap(root(main), "个人中心");
        // The coin text is rebuilt from the server's user/info answer, so the test waits for
        // "100金币" to appear.
        until("coins from user/info", () -> find(root(main), "100金币") != null);
        // The list of series apps arrives asynchronously; two entries are expected.
        until("series apps", () -> SoftDao.count() == 2);
        GridView menu = main.findViewById(R.id.gview);
        // The first grid item opens the coin history.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertEquals(CoinHistoryListActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.logout).performClick();
        // Idling the main looper runs the work the logout posted, so the login form is back before
        // the asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.input_username));
        assertNull(app.getCurrentUser());
        assertEquals("the app's config outlives the user", "1", ConfigDao.getConfigValue("app_id"));
    }

    @Test
    public void wechatLoginSendsIntentToCompanionAndHandlesItsAnswer() throws Exception {
        // Both packages are installed in the shadow package manager, so the app sees the companion
        // as present and sends its intent instead of downloading it.
        for (String pkg : new String[]{"com.tencent.mm", "com.brabelio.framework"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        }
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.btn_wechat_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        Intent out = Shadows.shadowOf(login).getNextStartedActivity();
        // The login request goes to an explicit component in the companion package.
        assertEquals(new ComponentName("com.brabelio.framework", "com.brabelio.framework.ActivityLogin"), out.getComponent());

        // A broadcast imitates the companion's answer; the code "unknown" is one the app does not
        // accept, which leads to the failure toast.
        login.sendBroadcast(new Intent("com.brabelio.framework").putExtra("action", "login").putExtra("code", "unknown"));
        toast("微信授权失败,请重新登录");
    }

    @Test
    public void wechatLoginWithoutTheCompanionDownloadsItFromThisMachineAndOpensItsInstaller() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(app.getPackageManager()).installPackage(wechat);
        // AppStart runs first so the config is loaded, and the config also gives the app id that
        // the agreement key below depends on.
        AppStart start = open(AppStart.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        until("the config loaded", () -> Shadows.shadowOf(start).getNextStartedActivity() != null);
        PrefsUtils.putInt(app, "AGREE_XIEYI_" + app.getAppCode(), 1); // agreed under the app id the config gives
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.btn_wechat_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        // A one-element array lets the lambda store the intent it consumed, because
        // getNextStartedActivity removes the intent from the queue and a lambda can only capture
        // effectively final locals.
        Intent[] install = new Intent[1];
        until("the installer", () -> (install[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The file name is derived from the hash of the download URL on this server.
        assertEquals("new_app_" + HashUtil.hash(server.getUrl() + "/files/framework.apk") + ".apk", apk.getName());
        assertTrue(apk.length() > 0);
    }
}
