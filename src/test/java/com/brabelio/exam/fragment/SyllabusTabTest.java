/*
 * Robolectric tests of the main screen's syllabus tree, chat tab and exam countdown, plus the
 * syllabus detail and top-20 list, each run against a fresh BackendServer with
 * StartRunner.bindServices called in setUp. The public static helpers are shared with other test
 * classes. waitFor idles the main looper until a list has enough rows, withText finds a view by
 * exact text, and clickRow fires an item click on a freshly built row view. Tests move between
 * screens by reading the next started Intent and building the target activity from it. They check
 * stored data through DAOs or raw SQL on getDatabase2.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.LoginActivity;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.SyllabusDetailActivity;
import com.brabelio.exam.activity.Top20QuestionListActivity;
import com.brabelio.lib.bean.Syllabus;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.bean.ChatMsgEntity;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.DbManager;

import android.database.Cursor;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Scanner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyllabusTabTest {
    /**
     * Started per test in setUp and stopped in tearDown.
     */
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        // Called after pointAt, as in SyncJobsTest; SyllabusJobsTest and SyncCrashReportTest do
        // not call it.
        StartRunner.bindServices(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the list holds at least n rows. */
    public static void waitFor(ListView list, int n) throws InterruptedException {
        // At most 200 rounds of idle plus a 50 ms sleep, about ten seconds; it stops early once
        // the adapter reports n rows.
        for (int i = 0; i < 200 && list.getAdapter().getCount() < n; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The message carries the actual count, so a timeout shows how far loading got.
        assertTrue("rows: " + list.getAdapter().getCount(), list.getAdapter().getCount() >= n);
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals text
     * exactly, or null when there is none.
     */
    public static View withText(View v, String text) {
        // String.valueOf turns a null text into the string null instead of throwing.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        // The ViewGroup check sits in the loop condition, so a plain View with no children ends
        // the search at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static void clickRow(ListView list, int position) {
        // getView gets no convertView, so a new row view is built each time; position is passed
        // both as the position and as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Opens the syllabus tab and waits for six tree rows, checking the first name and that the
     * loading layout is gone. Row 1 must open a detail screen with its title and mastery text, and
     * top-20 must ask for login since no user was saved.
     */
    @Test
    public void syllabusTabShowsTreeAndLeafOpensDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        View tab = withText(main.getWindow().getDecorView(), "考试大纲");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        ListView tree = (ListView) main.findViewById(R.id.id_tree);
        waitFor(tree, 6);
        assertEquals("第一章 经济学基础", ((Syllabus) tree.getAdapter().getItem(0)).getName());
        assertEquals(View.GONE, main.findViewById(R.id.syllabus_loading_layout).getVisibility());

        // Row 1 is the first entry below the chapter shown at row 0.
        clickRow(tree, 1);
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SyllabusDetailActivity.class.getName(), detail.getComponent().getClassName());
        SyllabusDetailActivity screen = Robolectric.buildActivity(SyllabusDetailActivity.class, detail).setup().get();
        assertEquals("第一节 市场需求", ((TextView) screen.findViewById(R.id.syllabus_detail_title)).getText().toString());
        assertEquals("掌握", ((TextView) screen.findViewById(R.id.syllabus_detail_master)).getText().toString());

        // The top-20 entry needs a signed-in user.
        screen.findViewById(R.id.top20).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A user saved without a vip level reaches the top-20 list, sees a locked message in each
     * question row, and is sent to BuyCoinsActivity when tapping a question.
     */
    @Test
    public void top20ListLoadsButAnswersAndDetailOnlyForGoldenKey() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        app.saveUser(user, false);
        // The detail screen is built straight from a Syllabus extra holding only a name and
        // category 11, so it does not depend on the tree being loaded.
        Syllabus node = new Syllabus();
        node.setName("第一节 市场需求");
        node.setCatId(11);
        SyllabusDetailActivity screen = Robolectric.buildActivity(SyllabusDetailActivity.class,
                new Intent(app, SyllabusDetailActivity.class).putExtra("syllabus", node)).setup().get();
        screen.findViewById(R.id.top20).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Top20QuestionListActivity.class.getName(), next.getComponent().getClassName());

        Top20QuestionListActivity top20 = Robolectric.buildActivity(Top20QuestionListActivity.class, next).setup().get();
        ListView list = (ListView) top20.findViewById(R.id.android_list);
        waitFor(list, 5); // header, three questions of the chapter, footer
        String row = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.question_content)).getText().toString();
        assertTrue(row, row.contains("本功能仅限持有金钥匙的尊贵用户查看") && !row.contains("正确答案"));

        // Signed in but without the golden key, the tap leads to the purchase screen rather than
        // to login.
        clickRow(list, 1);
        assertEquals(BuyCoinsActivity.class.getName(), Shadows.shadowOf(top20).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the option of a question bubble, as a user does. */
    private static void answer(ListView chat, int row, int option) {
        ViewGroup options = (ViewGroup) chat.getAdapter().getView(row, null, chat).findViewById(R.id.radio_group);
        options.getChildAt(option).findViewById(R.id.checkbox_root).performClick();
        // idleFor moves the looper clock 300 ms ahead, so replies posted with a delay up to that
        // also run, not only those due now.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void chatTabPractisesRandomQuestionsAndChecksAnswers() throws Exception {
        QuestionListLoader download = new QuestionListLoader(app, 12);
        download.submit();
        // Polls for about ten seconds at most until three questions of category 12 are stored.
        for (int i = 0; i < 200 && QuestionDao.countByCatId(12) < 3; i++) Thread.sleep(50);
        // Questions 4 and 5 are both answered "A"; question 10's answer is held back for coins.
        DbManager.getInstance().getDatabase2().execSQL("delete from app_question where id=?", new Object[]{10});
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        View tab = withText(main.getWindow().getDecorView(), "学习精灵");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        ChatFragment chatTab = null;
        // The chat fragment is found by type among the support fragments after the tab tap;
        // chatTab stays null if none is found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) chatTab = (ChatFragment) f;
        }
        ListView chat = (ListView) chatTab.getView().findViewById(R.id.listview);

        answer(chat, 1, 1); // B.随机练习10题
        // The last message is the new question bubble, and its index is the row answered next.
        Question asked = chatTab.messages.get(chatTab.messages.size() - 1).getQuestion();
        assertEquals(12, asked.getCatId());
        answer(chat, chatTab.messages.size() - 1, 0);

        boolean praised = false;
        // Any message that starts with the praise text counts; messages with null text are
        // skipped.
        for (ChatMsgEntity m : chatTab.messages) praised |= m.getText() != null && m.getText().startsWith("OK!恭喜你回答正确");
        assertTrue(praised);
        // Joins the asked question to its practice row. One right answer should leave right_times
        // at 1 and the practice's right column at 1.
        Cursor c = DbManager.getInstance().getDatabase2().rawQuery(
                "select q.right_times, p.right from app_question q join app_practice p on p.question_id=q.id where q.id=?",
                new String[]{String.valueOf(asked.getId())});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals(1, c.getInt(1)); // saved as a right answer
        c.close();
    }

    /**
     * Taps the countdown setting, types the date into the latest dialog, confirms, and idles the
     * looper so the toast or stored value appears before the caller checks it.
     */
    private static void enterExamDate(MainActivity main, String date) {
        main.findViewById(R.id.time_left_setting).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_input_value)).setText(date);
        dialog.findViewById(R.id.dialog_input_btn_button_right).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A past date is rejected with a toast. A date 30 days ahead is stored locally under
     * user_exam_time, sent to the server for user 1001, and shown as a countdown of 29 or 30 days.
     */
    @Test
    public void examCountdownStoresTheDateAndSendsItToTheServer() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        app.saveUser(user, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        enterExamDate(main, "20000101");
        assertEquals("请设置一个未来的时间点。", ShadowToast.getTextOfLatestToast());

        // 30 days is 30 × 86400000 ms = 2592000000, above the int range, so the L suffix keeps the
        // product a long.
        String date = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() + 30 * 86400000L));
        enterExamDate(main, date);
        // Checked with no waiting, so the value must be saved on the confirm click itself.
        assertEquals(date, ConfigDao.getOrDefault("user_exam_time", ""));
        String stored = "";
        // The upload happens in the background; the server's user info is fetched up to 100 times,
        // 50 ms apart, until the reply holds the date.
        for (int i = 0; i < 100 && !stored.contains(date); i++) {
            Thread.sleep(50);
            InputStream in = new URL(server.getUrl() + "/?g=android&m=user&a=info&id=1001").openStream();
            // The \A delimiter makes the Scanner return the whole response body as one token.
            stored = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
        }
        assertTrue(stored, stored.contains("\"user_exam_time\":\"" + date + "\""));
        // The countdown text changes asynchronously; polling stops once it starts with the prefix
        // followed by 2.
        for (int i = 0; i < 40 && !((TextView) main.findViewById(R.id.time_left_value)).getText().toString().startsWith("考试倒计时：2"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String left = ((TextView) main.findViewById(R.id.time_left_value)).getText().toString();
        // Both counts are accepted because the target date was taken from now plus exactly 30 days
        // and then cut to a day, without the time.
        assertTrue(left, left.startsWith("考试倒计时：29天") || left.startsWith("考试倒计时：30天"));
    }
}
