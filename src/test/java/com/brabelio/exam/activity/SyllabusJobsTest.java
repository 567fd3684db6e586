/*
 * Robolectric tests that drive the keyword list, error-prone practice, study report and study
 * progress screens against a new BackendServer started for each test and stopped after it. Each
 * test first fills the local database through loaders or DAOs and polls until the rows arrive. It
 * then builds the activity, acts on its views, and checks the Intent of the next started screen, a
 * toast or a shown value. The list helpers waitFor, withText and clickRow are imported from
 * SyllabusTabTest, and nextScreen polls for a started activity. Login state is set directly with
 * signIn rather than through the login screen.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.QuestionTag;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.loader.CategoryListLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

import static com.brabelio.exam.fragment.SyllabusTabTest.clickRow;
import static com.brabelio.exam.fragment.SyllabusTabTest.waitFor;
import static com.brabelio.exam.fragment.SyllabusTabTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Exam keywords, error-prone practice, study report and progress. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusJobsTest {
    /**
     * A new server is started in setUp and stopped in tearDown for every test, so no server data
     * carries over from one test to the next.
     */
    private BackendServer server;
    /**
     * The Robolectric application cast to ExamContext, used by signIn, the loaders and every
     * Intent built in the tests.
     */
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        // Runs before any loader or activity is created in the tests, which rely on the app and
        // this server having been linked by this call.
        StartRunner.pointAt(app, server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Saves a user locally through saveUser with a fixed id and the given vip level, bypassing the
     * login screen; the tests pass 0 for the unpaid path and 6 for the paid path.
     */
    private void signIn(int vipLevel) {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        user.setVip_level(vipLevel);
        app.saveUser(user, false);
    }

    /**
     * Expects three tags at first and a fourth after show-all, then one tag for the search text.
     * Opening that tag shows its questions, and tapping a question sends a user who never signed
     * in to LoginActivity.
     */
    @Test
    public void keywordsListTagsThenTagQuestionsThenDetailNeedsLogin() throws Exception {
        KeywordListActivity keywords = Robolectric.buildActivity(KeywordListActivity.class,
                new Intent(app, KeywordListActivity.class)).setup().get();
        ListView list = (ListView) keywords.findViewById(R.id.listview);
        // The tags load asynchronously, so the test polls until three rows exist before counting
        // them.
        waitFor(list, 3);
        assertEquals(3, list.getAdapter().getCount()); // tags without past exam questions are left out
        // The right header button exposes the keyword loader's show-all button, which is clicked
        // next and grows the list to four rows.
        keywords.findViewById(R.id.head_btn_right).performClick();
        keywords.keywordLoader.findView(R.id.btn_show_all).performClick();
        waitFor(list, 4);
        ((TextView) keywords.findViewById(R.id.search_keyword)).setText("供给");
        // The filtered count is asserted straight after setText with no waitFor, so the filter
        // must apply without idling the looper.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("供给曲线", ((QuestionTag) list.getAdapter().getItem(0)).getName());

        clickRow(list, 0);
        // getNextStartedActivity hands back the Intent Robolectric recorded, and the tag screen is
        // built from that same Intent so it receives the extras the keyword list set.
        Intent next = Shadows.shadowOf(keywords).getNextStartedActivity();
        assertEquals(TagQuestionListActivity.class.getName(), next.getComponent().getClassName());
        TagQuestionListActivity tagQuestions = Robolectric.buildActivity(TagQuestionListActivity.class, next).setup().get();
        ListView questions = (ListView) tagQuestions.findViewById(R.id.android_list);
        waitFor(questions, 4); // header, the tag's two questions, footer
        // Row 1 is the first question, because row 0 is the header.
        String row = ((TextView) questions.getAdapter().getView(1, null, questions).findViewById(R.id.question_content)).getText().toString();
        assertTrue(row, row.contains("供给") && !row.contains("正确答案")); // answers only for the golden key

        // No user was saved in this test, so tapping a question must route to login.
        clickRow(questions, 1);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(tagQuestions).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper until the activity has started its next screen. */
    static Intent nextScreen(android.app.Activity from) throws InterruptedException {
        // Up to 200 rounds with 50 ms sleeps, about ten seconds; each round idles the main looper
        // so posted work and background results reach the activity, and returns the first started
        // Intent.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        // Reached only when no screen was started in all 200 rounds.
        throw new AssertionError("no screen started");
    }

    /**
     * At vip level 0 the error-prone entry of the first chapter row must lead to BuyCoinsActivity.
     * At level 6 the same tap must open QuestionActivity in TOP20_MOD for category 11.
     */
    @Test
    public void errorProneTop20PracticeOnlyForGoldenKey() throws Exception {
        new CategoryListLoader(app, 0).submit();
        // Categories arrive in the background; the loop waits about ten seconds at most for any
        // category row before building the chapter screen.
        for (int i = 0; i < 200 && CategoryDao.countAll() == 0; i++) Thread.sleep(50);
        signIn(0);
        QuestionCategorySwipeActivity chapters = Robolectric.buildActivity(QuestionCategorySwipeActivity.class,
                new Intent(app, QuestionCategorySwipeActivity.class).putExtra("parentId", 1)
                        .putExtra("practiceType", Practice.CHAPTER_MOD)).setup().get();
        ListView list = (ListView) chapters.findViewById(R.id.category_list);
        // withText searches row 0's view tree for a TextView with exactly this text and clicks it;
        // row 0 is the first chapter under parent 1.
        withText(list.getAdapter().getView(0, null, list), "易错").performClick();
        assertEquals(BuyCoinsActivity.class.getName(), nextScreen(chapters).getComponent().getClassName());

        signIn(6); // the paid branch: this test's own state, never sold by the server
        // The row view is rebuilt with getView before the second tap, which now runs with the
        // level 6 user saved just above.
        withText(list.getAdapter().getView(0, null, list), "易错").performClick();
        Intent practice = nextScreen(chapters);
        assertEquals(QuestionActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(Practice.TOP20_MOD, practice.getIntExtra("practiceType", 0));
        // 11 is the first chapter's category id, the same id used by the report and
        // question-loader tests.
        assertEquals(11, practice.getIntExtra("cateId", 0));
    }

    /**
     * A report created after setup appears only after pause and resume. Opening its chapter first
     * shows a toast because the questions are absent, and starts QuestionActivity once they are
     * downloaded.
     */
    @Test
    public void studyReportListsPracticesAndReopensTheChapter() throws Exception {
        new CategoryListLoader(app, 0).submit();
        for (int i = 0; i < 200 && CategoryDao.countAll() == 0; i++) Thread.sleep(50);
        org.robolectric.android.controller.ActivityController<StudyReportActivity> screen = Robolectric.buildActivity(
                StudyReportActivity.class, new Intent(app, StudyReportActivity.class)).setup();
        ReportDao.createReport(Practice.CHAPTER_MOD, 11); // practised after the empty list was shown
        // Pause then resume makes the screen show the new report; the row count is asserted
        // straight after, without polling.
        StudyReportActivity report = screen.pause().resume().get();
        ListView list = (ListView) report.findViewById(R.id.category_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(withText(list.getAdapter().getView(0, null, list), "第一节 市场需求") != null);

        clickRow(list, 0); // the chapter's questions are not on the device yet
        // Idling lets the toast be posted before its text is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("数据暂未被解压,请先解压数据！", ShadowToast.getTextOfLatestToast());
        new QuestionListLoader(app, 11).submit();
        // Waits until three questions of category 11 are stored locally; the same row tap must
        // then start practice.
        for (int i = 0; i < 200 && QuestionDao.countByCatId(11) < 3; i++) Thread.sleep(50);
        clickRow(list, 0);
        Intent practice = Shadows.shadowOf(report).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(11, practice.getIntExtra("cateId", 0));
        assertEquals(Practice.CHAPTER_MOD, practice.getIntExtra("practiceType", 0));
    }

    /**
     * Saves practice on questions 1 to 3, question 1 wrong and the others right, all stamped one
     * minute ago, then checks the totals, the daily count and the chart's day label.
     */
    @Test
    public void studyProgressCountsPracticeAndChartsItByDay() throws Exception {
        new CategoryListLoader(app, 0).submit();
        for (int i = 0; i < 200 && CategoryDao.countAll() == 0; i++) Thread.sleep(50);
        // Practice time is kept in whole seconds as an int, hence the division here and the int
        // cast on setTime.
        long now = System.currentTimeMillis() / 1000;
        for (int q = 1; q <= 3; q++) {
            Practice practice = new Practice(0, q, Practice.CHAPTER_MOD, "A", q == 1 ? Practice.WRONG : Practice.RIGHT, 60000);
            practice.setTime((int) now - 60);
            PracticeDao.save(practice);
        }
        StudyProgressActivity progress = Robolectric.buildActivity(StudyProgressActivity.class,
                new Intent(app, StudyProgressActivity.class)).setup().get();
        // The three fields are read right after setup, so the totals must be computed while the
        // activity starts.
        assertEquals("10", ((TextView) progress.findViewById(R.id.all_questions)).getText().toString());
        assertEquals("3", ((TextView) progress.findViewById(R.id.done_questions)).getText().toString());
        assertEquals("3", ((TextView) progress.findViewById(R.id.spend_time)).getText().toString());

        // Each bar stands at a day counted from 1970-01-01; its label names that day.
        int today = PracticeDao.getDailyCounts().keySet().iterator().next();
        // With all three practices stamped at the same second, they fall on one day, so the map's
        // first key is that day and its count is 3.
        assertEquals(3, (int) PracticeDao.getDailyCounts().get(today));
        com.github.mikephil.charting.charts.BarChart chart = (com.github.mikephil.charting.charts.BarChart) progress.findViewById(R.id.chart1);
        // The x-axis formatter receives the day key as its x value and must print the same
        // month-and-day label that SimpleDateFormat gives for the practice time in milliseconds.
        assertEquals(new java.text.SimpleDateFormat("M月d日").format(new java.util.Date((now - 60) * 1000)),
                chart.getXAxis().getValueFormatter().getFormattedValue(today, chart.getXAxis()));
    }
}
