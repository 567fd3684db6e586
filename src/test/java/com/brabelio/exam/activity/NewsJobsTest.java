/*
 * Drives the exam app end to end under Robolectric against a local BackendServer, through news
 * channels and articles, a notice that arrives as a notification, the customer-service dialog
 * after login, and paging of the news list. Each test builds real activities in the order a user
 * opens them. It follows every screen change through the intent the previous activity started,
 * read by next. Background loaders answer while the main looper is idled between short sleeps.
 * Rows and buttons are found by the text they show rather than by a fixed position.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.lib.bean.SearchCondition;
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

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    /**
     * A fresh server is started for each test, so no test sees another's uploads.
     */
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port. The app is pointed at this server before its
        // services are bound, so the notice service's first poll already reaches it.
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        StartRunner.bindServices(app);
    }

    @After
    public void tearDown() {
        // Stopped after every test, so no listening socket outlives its test.
        server.stop();
    }

    /** Starts the app from its launcher (guide already seen) and opens the main screen it starts. */
    private MainActivity startMain() throws Exception {
        // setup runs create, start and resume, so AppStart has already posted its move to the main
        // screen when next reads it.
        Activity start = Robolectric.buildActivity(AppStart.class, launch()).setup().get();
        return Robolectric.buildActivity(MainActivity.class, next(start)).setup().get();
    }

    private Intent launch() {
        // The flag is keyed by the current version code, so AppStart skips the guide and opens the
        // main screen; a flag stored for another version would not count.
        PrefsUtils.putBoolean(app, "SKIP_HELP_" + app.getVersionCode(), true);
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Runs the main looper (background loaders answer meanwhile) until the activity starts another one. */
    private Intent next(Activity from) throws Exception {
        // At most 200 rounds of 50 ms, about ten seconds, before the test fails.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Reading the started intent takes it off the activity's queue, so a later call
            // returns only newer intents.
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen opened from " + from);
    }

    /** Runs the main looper (background loaders answer meanwhile) until the condition holds. */
    private static void until(BooleanSupplier condition) throws Exception {
        // Unlike next, this gives up silently after about ten seconds; callers assert afterwards
        // or fail on the next step.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the list holds rows. */
    private <T extends AbsListView> T filled(T list) throws Exception {
        // Header and footer views count in getCount and getChildCount, so they are left out: a
        // ListView with one footer gives ends 1, and the wait ends only when at least one real row
        // is both in the adapter and laid out. A GridView has none, so ends is 0.
        int ends = list instanceof ListView
                ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
        until(() -> list.getCount() > ends && list.getChildCount() > ends);
        return list;
    }

    /** Scrolls to the end of the list, as a finger does, and gives its last row (its footer). */
    private static TextView footer(ListView list) {
        // Selecting the last position scrolls the footer into the laid-out children; the idle runs
        // that layout pass before the last child is read, and the cast assumes the footer is a
        // TextView.
        list.setSelection(list.getCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (TextView) list.getChildAt(list.getChildCount() - 1);
    }

    /** Taps a list row by the text it shows, as a finger on that row does. */
    private void tapRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // Child indexes count from the first visible row, so it is added to get the
                // adapter position; for example the third child when row 5 is first visible is
                // position 7.
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The shown view with this text. */
    private static View find(View v, String text) {
        // Only visible TextViews match, so hidden views carrying the same text are skipped; the
        // search is depth-first and the first match wins.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void readsAnArticleFromAChannel() throws Exception {
        MainActivity main = startMain();
        main.setTabSelection(2);
        // Lets the newly selected tab lay out its list before filled reads it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tapRow(filled((ListView) main.findViewById(R.id.listView)), "考试动态");
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, next(main)).setup().get();
        assertEquals("考试动态", ((TextView) list.findViewById(R.id.title)).getText().toString());

        // The article ListView is the first child of the news_list container, not the container
        // itself.
        ListView articles = filled((ListView) ((ViewGroup) list.findViewById(R.id.news_list)).getChildAt(0));
        tapRow(articles, "成绩复核办法");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next(list)).setup().get();
        // The article text has no id here, so it is reached by position: first child of the
        // content frame, then its second child, then that one's first child; a change to the page
        // layout breaks this path.
        ViewGroup page = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        TextView content = (TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        // The article body loads after the screen opens, so the wait comes before the check.
        until(() -> content.getText().toString().contains("本文介绍成绩复核办法"));
        assertTrue(content.getText().toString().contains("本文介绍成绩复核办法"));
    }

    @Test
    public void receivesANoticeAndReadsItFromTheList() throws Exception {
        // NoticeService (bound at the start) polls at once: the notice comes as a notification opening the list
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing in this test starts a screen first: the notice comes from the service's own
        // poll.
        until(() -> !Shadows.shadowOf(notices).getAllNotifications().isEmpty());
        Notification notification = Shadows.shadowOf(notices).getAllNotifications().get(0);
        assertEquals(NoticeListActivity.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Kept as a controller so the main screen can later be paused and resumed.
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

        // Pausing and resuming the list makes it read the read state again, so the row opened
        // above loses its unread flag; resuming the main screen likewise hides its unread dot.
        list.pause().resume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.NoticeReadFlag).getVisibility());
        main.pause().resume();
        assertEquals(View.GONE, unreadDot.getVisibility());
    }

    @Test
    public void customerServiceDialogLinksQqAndTheFaq() throws Exception {
        MainActivity main = startMain();
        // Opening the main screen in this flow also starts the agreement screen, which is accepted
        // by tapping its button found by text.
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, next(main)).setup().get();
        find(agreement.getWindow().getDecorView(), "同意").performClick();
        main.setTabSelection(4);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.input_username)).setText("13800000000");
        ((EditText) main.findViewById(R.id.input_password)).setText("secret1");
        main.findViewById(R.id.btn_login_submit).performClick();
        // The grid menu exists only after the login answer arrives, so both its presence and its
        // visibility are awaited.
        until(() -> main.findViewById(R.id.gview) != null && main.findViewById(R.id.gview).isShown());
        GridView menu = filled((GridView) main.findViewById(R.id.gview));
        // Scrolls the grid so the item at position 8 is laid out, since tapRow looks only at
        // laid-out children.
        menu.setSelection(8);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tapRow(menu, "客服反馈");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_confirm_info)).getText().toString().contains("QQ ：10000"));
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_confirm_info)).getText().toString().contains("微信 ：exam_service"));
        dialog.findViewById(R.id.dialog_confirm_info).performClick();
        // The FAQ screen is started from the main activity, so it is read from main's queue.
        assertEquals(FrequentlyQuestionsListActivity.class.getName(), next(main).getComponent().getClassName());
        dialog.findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        // The chat link is started through the application context, so its intent is read from the
        // application's queue, not from main's.
        assertTrue(Shadows.shadowOf(app).getNextStartedActivity().getDataString().contains("uin=10000"));
    }

    @Test
    public void newsListLoadsTheNextPageFromItsFooter() throws Exception {
        // Opens the news list directly with a category condition instead of going through the
        // channel list.
        SearchCondition condition = new SearchCondition();
        condition.setCateId(3);
        Intent intent = new Intent(app, NewsListActivity.class).putExtra("condition", condition).putExtra("title", "考试动态");
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        ListView articles = filled((ListView) ((ViewGroup) list.findViewById(R.id.news_list)).getChildAt(0));
        // The list's adapter wraps the data rows with the header and footer; the wrapped adapter
        // counts data rows only, so the first page gives 10.
        ListAdapter rows = ((HeaderViewListAdapter) articles.getAdapter()).getWrappedAdapter();
        assertEquals(10, rows.getCount());
        // A footer tap loads the next page: 10 grows to 12. The second tap finds no more rows, the
        // footer changes its text, and the count stays 12.
        footer(articles).performClick();
        until(() -> rows.getCount() > 10);
        footer(articles).performClick();
        until(() -> "没有更多了".equals(footer(articles).getText().toString()));
        assertEquals(12, rows.getCount());
    }
}
