/*
 * Robolectric tests of user data sync and of the category update notification, each against a
 * fresh BackendServer with services bound. logIn saves a user and starts syncUserData, and
 * untilHistoryLoaded polls until four preference flags are true. One test uploads local practice,
 * note, favourite and report data, then wipes the tables and preferences and logs out. After
 * logging in again it checks that all of it comes back from the server. updateNotificationTarget
 * marks local categories as out of date, runs syncCategories and returns the screen that
 * notification 5 opens, which depends on the saved user's vip level.
 */
package com.brabelio.exam.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.UpdateLogActivity;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionFavDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.brabelio.exam.StartRunner.until;

@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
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

    /** What LoginFragment does once the server accepted the user: save it, then sync its data. */
    private void logIn() {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        // The user must be saved before syncUserData runs, since the sync works for the saved
        // user.
        app.saveLoginUser(user, true);
        app.syncUserData();
    }

    private void untilHistoryLoaded() throws Exception {
        // until from StartRunner polls this callable; all four flags must be true, one for each
        // kind of downloaded history.
        until(new Callable<Boolean>() {
            public Boolean call() {
                android.content.SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
                return p.getBoolean("loadExamHistory", false) && p.getBoolean("loadFavHistory", false)
                        && p.getBoolean("loadNote", false) && p.getBoolean("loadReport", false);
            }
        });
    }

    @Test
    public void practiceNotesAndFavouritesFollowTheUserToAFreshInstall() throws Exception {
        logIn();
        untilHistoryLoaded();
        // Local data is made only after the first download has finished, so it is new and unsynced
        // when syncUserData runs again.
        Report report = ReportDao.createReport(Practice.CHAPTER_MOD, 11);
        PracticeDao.save(new Practice(report.getId(), 1, Practice.CHAPTER_MOD, "B", Practice.RIGHT, 5));
        NoteDao.saveNoteContent(1, "价格上升，需求量减少");
        QuestionFavDao.setFavorite(2, true);

        app.syncUserData(); // MainActivity.onResume
        // Every unsynced list must become empty, meaning each kind of record was uploaded.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return PracticeDao.getUnsyncedPractices().isEmpty() && NoteDao.getUnsyncedNotes().isEmpty()
                        && QuestionFavDao.getUnsyncedFavs().isEmpty() && ReportDao.listUnsynced().isEmpty();
            }
        });

        // A fresh install: no local study data, no flags, nobody logged in.
        for (String table : new String[]{"app_practice", "app_note", "app_question_fav", "app_report"}) {
            DbManager.getInstance().getDatabase2().execSQL("DELETE FROM " + table);
        }
        // commit writes synchronously, so the flags are already cleared when the next login checks
        // them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        app.logout();

        // Same user id as before, but with empty tables everything now has to come from the
        // server.
        logIn();
        untilHistoryLoaded();
        assertEquals(1, PracticeDao.count2());
        assertEquals(1, ReportDao.count());
        assertEquals(1, QuestionFavDao.getFavByQuestionId(2).getFav());
        Note note = NoteDao.getNoteByQuestionId(1);
        assertNotNull(note);
        assertEquals("价格上升，需求量减少", note.getNoteContent());
        // Downloaded practice rows must not appear as unsynced.
        assertTrue(PracticeDao.getUnsyncedPractices().isEmpty());
    }

    /** Syncs categories over an older local copy and gives the screen the update notification opens. */
    private String updateNotificationTarget() throws Exception {
        // Categories and then category 11's questions are downloaded first, so the update check
        // has local data to compare.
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
        // The local copy is older than the server's.
        DbManager.getInstance().getDatabase2().execSQL("UPDATE app_category SET version=0");

        app.syncCategories(); // MainActivity.onCreate: sync categories
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // 5 is the id the update notice is expected to be posted under.
                return Shadows.shadowOf(nm).getNotification(5) != null;
            }
        });
        Notification n = Shadows.shadowOf(nm).getNotification(5);
        // Reads the Intent saved in the notification's PendingIntent and returns its target class
        // name.
        return Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void newerCategoryVersionPostsUpdateNotificationToBuyScreen() throws Exception {
        // No user is saved in this test, so the notice must open the purchase screen.
        assertEquals(BuyCoinsActivity.class.getName(), updateNotificationTarget());
    }

    @Test
    public void goldenKeyMemberIsSentToTheUpdateLog() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setVip_level(6); // this test's own paid state, for the paid branch only
        // Saved before the sync so that the notification is built for a level 6 user.
        app.saveLoginUser(user, true);
        assertEquals(UpdateLogActivity.class.getName(), updateNotificationTarget());
    }
}
