/*
 * Checks the smaller screens reached from settings and the user centre: the update log with its
 * new-version banner and chapter renewal, the filtered list of series apps, the video course app
 * download, and the agreement, privacy and share rows. The data these screens need is put in place
 * first. The tests run the app's own loaders against the per-test server and poll until the tables
 * fill. Started activities are caught either from the application's queue or from the activity's
 * own, depending on which context starts them.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.loader.SoftListLoader;
import com.brabelio.lib.util.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.brabelio.exam.StartRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        // Polls until an intent started through the application context appears, then takes it off
        // the queue; the one-element array carries it out of the Callable.
        until(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = Shadows.shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void updateLogListsChangesOffersNewVersionAndRenewsUpdatedChapter() throws Exception {
        // Loads the categories, then chapter 11's questions, and waits for each to be stored.
        new CategoryListLoader(app, 0).submit();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return CategoryDao.countAll() > 0;
            }
        });
        new QuestionListLoader(app, 11).submit();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return QuestionDao.countByCatId(11) > 0;
            }
        });
        // The server has a newer version of the chapter than this install.
        DbManager.getInstance().getDatabase2().execSQL("UPDATE app_category SET version=0, newVersion=1 WHERE id=11");
        // Removing one stored question leaves the chapter short, so the renewal below has
        // something to restore and brings the count back to 3.
        DbManager.getInstance().getDatabase2().execSQL("DELETE FROM app_question WHERE id=1");

        final UpdateLogActivity log = Robolectric.buildActivity(UpdateLogActivity.class).setup().get();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The log must hold two entries and the upgrade banner must be visible, which
                // means both the log list and the version check have answered.
                return log.adapter.getCount() == 2 && log.softUpdateLayout.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(log.softUpdateLogView.getText().toString().startsWith("新版本1.1"));
        log.findViewById(R.id.soft_update_btn).performClick();
        // Confirming the popup downloads the APK and starts the installer through the application
        // context.
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_1).performClick();
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());

        log.findViewById(R.id.circular_update).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are checked because the updating flag alone may still be false
                // before the work has started.
                return CategoryDao.countPending() == 0 && !log.updating;
            }
        });
        assertEquals(3, QuestionDao.countByCatId(11));
    }

    @Test
    public void seriesAppsFilterByKeywordAndOpenTheDownload() throws Exception {
        SoftListLoader loader = new SoftListLoader(app);
        // The listener writes the fetched list to SoftDao, and the wait below counts that table.
        loader.setListener(new SoftListLoader.SoftListListener() {
            public void onSoftListLoaded(SoftList list) {
                SoftDao.insertAll(list.getList()); // as the user centre's SoftListCallback
            }

            public void onStart(String message) {
            }

            public void onError(String message) {
            }
        });
        loader.submit();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return SoftDao.count() == 2;
            }
        });
        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        ((EditText) apps.findViewById(R.id.filter_keywords)).setText("会计");
        // Filtering follows the text as it is set, and only one of the two apps matches the
        // keyword.
        assertEquals(1, apps.adapter.getCount());
        ListView list = (ListView) apps.findViewById(R.id.apps_listView);
        View row = apps.adapter.getView(0, null, list);
        // Clicking the row opens a view intent on that app's download URL at this server.
        list.performItemClick(row, 0, 0);
        Intent open = Shadows.shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.getUrl() + "/files/kuaiji.apk", open.getDataString());
    }

    @Test
    public void videoCourseAppIsDownloadedAndInstalled() throws Exception {
        // The videoapp config holds a package name and a download URL separated by a bar.
        ConfigDao.saveConfigValue("videoapp", "com.brabelio.examvideo|" + server.getUrl() + "/files/examvideo.apk");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        video.findViewById(R.id.btn_download_video).performClick();
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void agreementPrivacyAndShareRowsOfSettings() throws Exception {
        ConfigDao.saveConfigValue("user_xieyi", "https://www.exam-site.example?m=user&a=user_xieyi");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_xieyi).performClick();
        Intent page = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement page opens with the URL from config, while the privacy row below passes
        // its own title and URL.
        assertEquals("https://www.exam-site.example?m=user&a=user_xieyi", page.getStringExtra("url"));
        setting.findViewById(R.id.setting_yinsi).performClick();
        page = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals("https://www.app-vendor.example?m=user&a=user_yinsi", page.getStringExtra("url"));

        PackageInfo framework = new PackageInfo();
        framework.packageName = "com.brabelio.framework";
        // An empty PackageInfo registered under the framework package name is enough for the share
        // row to target its ActivityShare component, with the site host as url.
        Shadows.shadowOf(app.getPackageManager()).installPackage(framework);
        setting.findViewById(R.id.setting_share).performClick();
        Intent share = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals("com.brabelio.framework.ActivityShare", share.getComponent().getClassName());
        assertEquals("www.app-vendor.example", share.getStringExtra("url"));
    }
}
