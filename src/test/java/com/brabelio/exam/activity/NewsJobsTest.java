package com.brabelio.exam.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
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

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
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
    public void tearDown() {
        server.stop();
    }

    /** Starts the app from its launcher (guide already seen) and opens the main screen it starts. */
    private MainActivity startMain() throws Exception {
        Activity start = Robolectric.buildActivity(AppStart.class, launch()).setup().get();
        return Robolectric.buildActivity(MainActivity.class, next(start)).setup().get();
    }

    private Intent launch() {
        PrefsUtils.putBoolean(app, "SKIP_HELP_" + app.getVersionCode(), true);
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Runs the main looper (background loaders answer meanwhile) until the activity starts another one. */
    private Intent next(Activity from) throws Exception {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen opened from " + from);
    }

    /** Runs the main looper until the list holds rows. */
    private ListView filled(ListView list) throws Exception {
        for (int i = 0; i < 200 && list.getChildCount() <= list.getHeaderViewsCount(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return list;
    }

    /** Taps a list row by the text it shows, as a finger on that row does. */
    private void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void readsAnArticleFromAChannel() throws Exception {
        MainActivity main = startMain();
        main.setTabSelection(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tapRow(filled((ListView) main.findViewById(R.id.listView)), "考试动态");
        Intent listIntent = next(main);
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, listIntent).setup().get();
        assertEquals("考试动态", ((TextView) list.findViewById(R.id.title)).getText().toString());

        ListView articles = filled((ListView) ((ViewGroup) list.findViewById(R.id.news_list)).getChildAt(0));
        tapRow(articles, "成绩复核办法");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next(list)).setup().get();
        WebView content = null;
        for (int i = 0; i < 200 && (content == null || Shadows.shadowOf(content).getLastLoadDataWithBaseURL() == null); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            content = (WebView) ((ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            Thread.sleep(50);
        }
        assertTrue(Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("本文介绍成绩复核办法"));
    }

    @Test
    public void receivesANoticeAndReadsItFromTheList() throws Exception {
        // NoticeService (bound at the start) polls at once: the notice comes as a notification opening the list
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && Shadows.shadowOf(notices).getAllNotifications().isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Notification notification = Shadows.shadowOf(notices).getAllNotifications().get(0);
        assertEquals(NoticeListActivity.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(
                Robolectric.buildActivity(AppStart.class, launch()).setup().get())).setup();
        View unreadDot = main.get().findViewById(R.id.head_btn_right_notice);
        assertEquals(View.VISIBLE, unreadDot.getVisibility());
        main.get().findViewById(R.id.head_btn_right).performClick();
        ActivityController<NoticeListActivity> list = Robolectric.buildActivity(NoticeListActivity.class, next(main.get())).setup();
        ListView rows = filled((ListView) list.get().findViewById(R.id.android_list));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.NoticeReadFlag).getVisibility());
        tapRow(rows, "欢迎使用");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next(list.get())).setup().get();
        assertEquals("新版题库已上线，祝您考试顺利！", ((TextView) detail.findViewById(R.id.notice_detail_content)).getText().toString().trim());

        list.pause().resume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.NoticeReadFlag).getVisibility());
        main.pause().resume();
        assertEquals(View.GONE, unreadDot.getVisibility());
    }
}
