/*
 * Covers the longer background jobs reached from settings and the download screen: checking for
 * and installing a new version, downloading every question and clearing that cache, the upgrade
 * notification, and the one-time resource unpack on the main screen. Each job finishes off the
 * click that starts it, so tests start it and then poll with until for its visible result. setUp
 * points the app at a fresh server and binds its services before any screen is built.
 */
package com.brabelio.exam.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.PopupWindow;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.service.DownloadService;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.CategoryListLoader;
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

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.brabelio.exam.StartRunner.until;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        StartRunner.bindServices(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void loadCategories() throws Exception {
        // Loads the categories from the server, starting at parent 0, and waits until the table
        // holds rows; the download test needs them before it builds its screen.
        new CategoryListLoader(app, 0).submit();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return CategoryDao.countAll() > 0;
            }
        });
    }

    private PopupWindow popup() {
        // Popups are tracked on the application's shadow, so this sees a popup from any activity;
        // it is null until one has been shown.
        return Shadows.shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void checkUpdateFindsNewVersionDownloadsApkAndOpensInstaller() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_check_update).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return popup() != null && popup().isShowing();
            }
        });
        // btn_1 of the update popup starts the APK download.
        popup().getContentView().findViewById(R.id.btn_1).performClick();
        // The one-element array lets the anonymous Callable hand back the intent it took from the
        // queue.
        final Intent[] install = new Intent[1];
        until(new Callable<Boolean>() {
            public Boolean call() {
                install[0] = Shadows.shadowOf(app).getNextStartedActivity();
                return install[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer receives a file URI to the saved APK, and that file must be non-empty.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void checkUpdateOnLatestVersionSaysNoneFound() throws Exception {
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // With the installed versionCode raised to 2, the check finds nothing newer and only shows
        // a toast.
        info.versionCode = 2;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_check_update).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "未发现新版本.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private void downloadAll(DecompressionActivity download) throws Exception {
        download.findViewById(R.id.decompression_key).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The flag turns true when the whole download is done, and the 10 questions must
                // then be spread over chapters 11, 12, 21 and 22.
                return PrefsUtils.getBoolean(app, "download_all_questions", false);
            }
        });
        assertEquals(10, QuestionDao.countByCatId(11) + QuestionDao.countByCatId(12)
                + QuestionDao.countByCatId(21) + QuestionDao.countByCatId(22));
    }

    @Test
    public void downloadAllQuestionsThenClearTheCacheAndDownloadAgain() throws Exception {
        loadCategories();
        DecompressionActivity download = Robolectric.buildActivity(DecompressionActivity.class).setup().get();
        // Idles so that the screen's startup work runs before the download button is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        downloadAll(download);
        // Completion shows as a percentage with two decimals.
        assertEquals("100.00%", download.menuTitleTips.getText().toString());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_clear_cache).performClick();
        // Confirming the clear removes the stored questions and resets the flag, so the second run
        // starts from nothing and must reach the same totals.
        popup().getContentView().findViewById(R.id.btn_1).performClick();
        assertEquals(0, QuestionDao.countByCatId(11));
        assertFalse(PrefsUtils.getBoolean(app, "download_all_questions", true));

        download = Robolectric.buildActivity(DecompressionActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        downloadAll(download);
        assertEquals("100.00%", download.menuTitleTips.getText().toString());
    }

    @Test
    public void downloadScreenChecksForUpgradeAndOffersTheApkInANotification() throws Exception {
        // Building the download screen is enough; nothing is clicked, and the upgrade check and
        // its notification follow on their own.
        Robolectric.buildActivity(DecompressionActivity.class).setup();
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return Shadows.shadowOf(nm).getNotification(DownloadService.UPDATE_NOTIFICATION_ID) != null;
            }
        });
        // The notification's content intent is a PendingIntent, whose saved intent is the
        // installer intent for the downloaded APK.
        Intent install = Shadows.shadowOf(Shadows.shadowOf(nm).getNotification(DownloadService.UPDATE_NOTIFICATION_ID)
                .contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void mainScreenUnpacksTheResourceZipOnce() throws Exception {
        // The URL must be saved before the main screen is built, because the unpack is expected to
        // follow its setup and is marked done by the resource_downloaded flag.
        ConfigDao.saveConfigValue("resource_url", server.getUrl() + "/files/resources.zip");
        Robolectric.buildActivity(MainActivity.class).setup();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return PrefsUtils.getBoolean(app, "resource_downloaded", false);
            }
        });
        assertTrue(new File(app.getFilesDir(), app.getResourceDirName() + "/images/logo.txt").isFile());
    }
}
