/*
 * Checks the launcher splash against a per-test BackendServer: that it shows its picture and
 * creates the database tables, that on first run it loads channels, categories, question types and
 * config from the server before opening the guide, that with the guide marked skipped it opens the
 * main screen instead, and that with the server stopped it shows a network toast and stays.
 * nextScreen polls the main looper because loading finishes on other threads and posts back. setUp
 * here only points the app at the server; the back-key test binds services itself.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.activity.help.HelpActivity;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppStart launch() {
        // Asserting the launch intent targets AppStart fails the test if the manifest's launcher
        // changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppStart.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(AppStart.class, launch).setup().get();
    }

    /** Runs the main looper until the splash has started its next screen. */
    private Intent nextScreen(AppStart start) throws InterruptedException {
        // At most 200 rounds of idle and 50 ms sleep, about ten seconds, before failing.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(start).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("the splash opened no screen");
    }

    @Test
    public void launcherShowsSplashOverCreatedDatabase() {
        AppStart start = launch();
        assertNotNull(((ImageView) start.findViewById(R.id.welcome_main_pic)).getDrawable());
        assertTrue(((TextView) start.findViewById(R.id.welcome_process_info)).getText().length() > 0);

        Set<String> tables = new HashSet<String>();
        // sqlite_master lists every table of the database, so the set holds what the splash
        // created.
        Cursor c = DbManager.getInstance().getDatabase2().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList(
                "app_category", "app_question", "app_config", "app_channel", "app_qtype", "app_note")));
    }

    @Test
    public void firstStartLoadsDataThenGuideThenMainScreen() throws Exception {
        AppStart start = launch();
        Intent next = nextScreen(start);
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ChannelDao.countAll() > 0);
        assertTrue(CategoryDao.countAll() > 0);
        assertTrue(QtypeDao.count() > 0);
        // This value only exists after the config has been fetched from the server.
        assertEquals("10000", ConfigDao.getConfigValueOrDefault("online_service_qq", ""));

        // The guide-skip flag is keyed by version code; with it set a second launch goes straight
        // to the main screen.
        PrefsUtils.putBoolean(app, "SKIP_HELP_" + app.getVersionCode(), true);
        next = nextScreen(launch());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideEntryOpensMainScreenAndIsNotShownAgain() {
        // is_first_run marks the guide as opened on first start, so its entry button leads on to
        // the main screen and sets the skip flag.
        Intent intent = new Intent(app, HelpActivity.class).putExtra("is_first_run", true);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        help.findViewById(R.id.entry).performClick();
        Intent next = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrefsUtils.getBoolean(app, "SKIP_HELP_" + app.getVersionCode(), false));
    }

    @Test
    public void serverStoppedShowsNetworkMessageAndWaits() throws Exception {
        // Stopped before launch, so every request the splash makes fails.
        server.stop();
        AppStart start = launch();
        // Waits at most 100 rounds of 50 ms, about five seconds, for any toast to appear.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("网络访问失败,请稍候再试.", ShadowToast.getTextOfLatestToast());
        // No next screen and not finishing: the splash stays waiting instead of going on without
        // data.
        assertNull(Shadows.shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void backTwiceOnMainScreenExits() throws Exception {
        // Services are bound before MainActivity is built, as its setup needs them.
        StartRunner.bindServices(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        // The same key event is sent twice: the first shows the press-again toast and leaves the
        // screen open, the second finishes it.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
