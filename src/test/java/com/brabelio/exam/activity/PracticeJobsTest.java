/*
 * Exercises the practice features of the exam app under Robolectric against a local BackendServer:
 * chapter downloads and grading, wrong-answer and favourite lists, resuming a practice, result and
 * ranking screens, paid answers, chapter list menus and cloud sync both ways. setUp launches the
 * app past its help guide to the main screen, so each test starts from a running app and a freshly
 * seeded backend. Screens are followed through the intents the app starts, which next takes from
 * the application's queue. Background downloads, saves and uploads are awaited by idling the main
 * looper between short sleeps. Most tests rely on leaf 11 of the seed holding questions 1, 2 and
 * 3.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.dialog2.PracticeOptionPopup;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Ranking;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dao.QuestionFavDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.util.PrefsUtils;

import org.json.JSONObject;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    /**
     * Parsed leniently by org.json, which accepts the unquoted keys and single quotes. Its id 1001
     * is the same user that ask posts as.
     */
    static final String SEED_USER = "{id:1001,username:'13800000000',password:'secret1'}";
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so uploads and registrations of one test never reach another.
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        StartRunner.bindServices(app);
        // The skip flag is keyed by the version code, so AppStart goes straight on to the main
        // screen.
        PrefsUtils.putBoolean(app, "SKIP_HELP_" + app.getVersionCode(), true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(AppStart.class, launch).setup();
        // Waits for AppStart to start the main screen and drops that intent, so later calls to
        // next see only screens opened by the test.
        next(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the app has started a screen of the class; the intent it was started with. */
    static Intent next(Class<? extends Activity> cls) throws InterruptedException {
        String others = "";
        // At most 200 rounds, about ten seconds when nothing starts. Intents for other classes are
        // taken off the queue and named in the failure message. It sleeps only when nothing was
        // started, so a backlog of other screens drains without delay.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) return next;
            if (next == null) Thread.sleep(50);
            else others += " " + next.getComponent().getShortClassName();
        }
        throw new AssertionError("no " + cls.getSimpleName() + " was opened, only" + others);
    }

    static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        // Built from the intent the app itself started, so the screen gets the app's own extras.
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    static void clickRow(Activity a, int listId, int row) {
        clickRow(a.findViewById(listId), row);
    }

    static void clickRow(View listView, int row) {
        AdapterView<?> list = (AdapterView<?>) listView;
        // Without this idle a window just shown has no laid-out children and getChildAt returns
        // null.
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the layout pass of a window just shown
        // row is a child index, and equals the adapter position only while the list is scrolled to
        // its top.
        assertNotNull("row " + row + " is not laid out", list.getChildAt(row));
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    }

    /** Taps the option with the given letter on the question shown. */
    static void choose(QuestionActivity q, String letter) {
        // Option rows carry their letter as a tag; every row whose tag matches is tapped through
        // its checkbox_root. The idle lets grading and any automatic move to the next question run
        // before the caller checks.
        ViewGroup options = (ViewGroup) q.currentView.findViewById(R.id.radio_group);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (letter.equals(options.getChildAt(i).getTag())) {
                options.getChildAt(i).findViewById(R.id.checkbox_root).performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chapterFromHomeDownloadsQuestionsAndGradesAnswers() throws Exception {
        // No questions of leaf 11 are stored before the chapter is opened; opening it downloads
        // and stores all three.
        assertEquals(0, QuestionDao.countByCatId(11));
        QuestionActivity q = practiseFirstLeaf();
        assertEquals(3, QuestionDao.countByCatId(11));

        assertEquals(1, q.currentQuestion.getId());
        choose(q, "A");
        // Question 1 wants B, so A is graded wrong at once. The explanation is shown and the
        // question's stored wrong count goes from 0 to 1.
        assertEquals(Practice.WRONG, (int) q.results.get(0));
        View explain = q.currentView.findViewById(R.id.explain_detail);
        assertEquals(View.VISIBLE, explain.getVisibility());
        assertEquals(1, QuestionDao.getById(1).getWrong_times());
    }

    /** Opens the first chapter's leaf from the home list, downloading its questions, as a user does. */
    static QuestionActivity practiseFirstLeaf() throws Exception {
        // Leaf 11 is the first row of the first chapter's list.
        return practiseLeaf(0);
    }

    static QuestionActivity practiseLeaf(int row) throws Exception {
        // Built without an intent: row 0 of the home list opens the chapter list, whose tapped row
        // downloads its questions and then opens the practice screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(main, R.id.home_category_list, 0);
        clickRow(open(QuestionCategorySwipeActivity.class), R.id.category_list, row);
        return open(QuestionActivity.class);
    }

    /** The backend's answer to a request of its own (not the app's). */
    JSONObject ask(String query) throws Exception {
        return ask(query, null);
    }

    /** The same, with the data posted as the user of the seed. */
    JSONObject ask(String query, String data) throws Exception {
        // Requests go straight to the backend, bypassing the app. With data the connection writes
        // a body, which makes it a POST. The body is form-encoded with _userId=1001 so the backend
        // files it under the seed user.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/?g=android&" + query).openConnection();
        if (data != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(("_userId=1001&data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
        }
        InputStream in = c.getInputStream();
        // The \A delimiter makes the whole response body one token, which is parsed as a single
        // JSON object.
        JSONObject answer = new JSONObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        return answer;
    }

    void login(String json) throws Exception {
        // The seed or registered user's id, username and password are copied into a UserInfo and
        // saved through the app, as a login would leave them.
        JSONObject user = new JSONObject(json);
        UserInfo u = new UserInfo();
        u.setId(user.getInt("id"));
        u.setUsername(user.getString("username"));
        u.setPassword(user.getString("password"));
        app.saveUser(u, false);
    }

    /** Answers the three questions of leaf 11 (single B, multiple ABC, judgment A) with the given answers. */
    static void answerAll(QuestionActivity q, String... answers) throws Exception {
        // The expected count is fixed before answering: the stored practices plus one per answer,
        // so 0 stored and three answers wait for 3.
        int saved = PracticeDao.count2() + answers.length;
        for (int i = 0; i < answers.length; i++) {
            // After the jump the idle lays out the page, so currentView is the question just moved
            // to.
            q.goToQuestion(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (char c : answers[i].toCharArray()) choose(q, String.valueOf(c));
            View finish = q.currentView.findViewById(R.id.question_finished_btn);
            // The finish button is tapped only when the page shows it, so questions that are
            // graded on the first tap skip this step.
            if (finish.getVisibility() == View.VISIBLE) finish.performClick();
        }
        // Answers are saved on threads of their own.
        waitFor(() -> PracticeDao.count2() == saved);
    }

    @Test
    public void finishedChapterShowsResultThenRankingFromUploadedReports() throws Exception {
        login(SEED_USER);
        QuestionActivity q = practiseFirstLeaf();
        // Sleeping over a second makes the time spent at least one whole second, since the result
        // screen shows whole seconds.
        Thread.sleep(1100);
        answerAll(q, "B", "ABC", "B");
        q.findViewById(R.id.btn_tongji).performClick();
        ExamResultActivity result = open(ExamResultActivity.class);
        // B, ABC, B gets questions 1 and 2 right and question 3, which wants A, wrong: 2 right, 1
        // wrong.
        assertEquals("2个", ((TextView) result.findViewById(R.id.result_right_num)).getText().toString());
        assertEquals("1个", ((TextView) result.findViewById(R.id.result_error_num)).getText().toString());
        // The time spent is shown in seconds, though the report keeps milliseconds.
        long spent = result.report.getExeciseTime() / 1000;
        assertTrue(spent >= 1);
        // For example, 65 seconds are shown as 01:05.
        assertEquals(String.format("%02d:%02d", spent / 60, spent % 60),
                ((TextView) result.findViewById(R.id.spend_time)).getText().toString());
        // The ranking is read from the server, so the report must be uploaded before it is opened.
        waitFor(() -> ReportDao.listUnsynced().isEmpty());

        result.findViewById(R.id.head_btn_right).performClick();
        RankingListActivity ranking = open(RankingListActivity.class);
        waitFor(() -> ranking.rankingAdapter.getCount() > 0);
        Ranking first = (Ranking) ranking.rankingAdapter.getItem(0);
        // The first row's user and score are what the backend's ranking answer holds once this
        // report is uploaded.
        assertEquals("张三", first.getRankingUser());
        assertEquals("67分", first.getRankingScore());
    }

    /** The questions a practice screen shows, in order. */
    static String shown(QuestionActivity q) {
        // The questionIds list printed in order, for example [1, 3].
        return q.questionIds.toString();
    }

    static QuestionActivity homeButton(int buttonId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        return open(QuestionActivity.class);
    }

    @Test
    public void wrongAnswersArePractisedAgainUntilRemoved() throws Exception {
        answerAll(practiseFirstLeaf(), "A", "ABC", "B");
        // A on question 1 and B on question 3 were wrong, so the wrong list holds [1, 3] and
        // offers the delete button.
        QuestionActivity wrong = homeButton(R.id.newhome_btn_2);
        assertEquals("[1, 3]", shown(wrong));
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.practice_top_delete).getVisibility());
        choose(wrong, "B");
        // A right answer does not drop the question from the list; the screen moves on to question
        // 3, and delete removes that one, leaving [1].
        assertEquals(Practice.RIGHT, (int) wrong.results.get(0));

        assertEquals(3, wrong.currentQuestion.getId());
        wrong.findViewById(R.id.practice_top_delete).performClick();
        assertEquals("[1]", shown(homeButton(R.id.newhome_btn_2)));
    }

    @Test
    public void markedFavouriteOpensFromHome() throws Exception {
        QuestionActivity q = practiseFirstLeaf();
        // Index 1 is question 2, so the favourite list later holds [2] and shows it already
        // marked.
        q.goToQuestion(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Button fav = (Button) q.findViewById(R.id.practice_top_favor);
        fav.performClick();
        assertEquals("已收藏", fav.getText().toString());

        QuestionActivity favs = homeButton(R.id.newhome_btn_3);
        assertEquals("[2]", shown(favs));
        assertEquals("已收藏", ((Button) favs.findViewById(R.id.practice_top_favor)).getText().toString());
    }

    @Test
    public void lastExerciseContinuesAfterRestart() throws Exception {
        QuestionActivity q = practiseFirstLeaf();
        // A right answer moves the pager on from item 0 to item 1. After the relaunch, continue
        // reopens the same report with that result and position kept.
        choose(q, "B");
        assertEquals(1, q.questionPager.getCurrentItem());
        Robolectric.buildActivity(AppStart.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.buttom_continue_study).performClick();
        QuestionActivity again = open(QuestionActivity.class);
        assertEquals(q.report.getId(), again.report.getId());
        assertEquals("[1, 2, 3]", shown(again));
        assertEquals(Practice.RIGHT, (int) again.results.get(0));
        assertEquals(1, again.questionPager.getCurrentItem());
    }

    @Test
    public void specialPractiseByQuestionType() throws Exception {
        practiseFirstLeaf();
        // With keyword_list empty but the question types still stored, the home button opens the
        // question type list; the test at 558 also clears the types and gets the chapter list
        // instead.
        ConfigDao.saveConfigValue("keyword_list", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.newhome_btn_1).performClick();
        QuestionTypeActivity types = open(QuestionTypeActivity.class);
        AdapterView<?> list = (AdapterView<?>) types.findViewById(R.id.category_list);
        // The type row is found by its title rather than by position; only question 3 of leaf 11
        // is a judgment question, giving [3].
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.text_title);
            if (title.getText().toString().equals("判断题")) clickRow(types, R.id.category_list, i);
        }
        QuestionActivity special = open(QuestionActivity.class);
        assertEquals("专项练习", ((TextView) special.findViewById(R.id.question_title)).getText().toString());
        assertEquals("[3]", shown(special));
    }

    static ExamResultActivity finishFirstLeaf(String... answers) throws Exception {
        QuestionActivity q = practiseFirstLeaf();
        answerAll(q, answers);
        q.findViewById(R.id.btn_tongji).performClick();
        return open(ExamResultActivity.class);
    }

    @Test
    public void resultPractisesItsWrongQuestionsOrRedoesTheChapter() throws Exception {
        // Only question 3 is answered wrong, so practising the wrong ones shows just [3].
        ExamResultActivity result = finishFirstLeaf("B", "ABC", "B");
        result.findViewById(R.id.btn_worng).performClick();
        QuestionActivity wrongOnly = open(QuestionActivity.class);
        assertEquals("分类错题集", ((TextView) wrongOnly.findViewById(R.id.question_title)).getText().toString());
        assertEquals("[3]", shown(wrongOnly));

        // Reports are told apart by their start second: a redo in the finishing second would find the finished one.
        Thread.sleep(1000);
        // The redo shows all three questions with no results and starts at the first one.
        result.findViewById(R.id.btn_reset).performClick();
        QuestionActivity redo = open(QuestionActivity.class);
        assertEquals("[1, 2, 3]", shown(redo));
        assertEquals("[0, 0, 0]", redo.results.toString());
        assertEquals(0, redo.questionPager.getCurrentItem());

        result.findViewById(R.id.btn_return).performClick();
        // Returning opens the chapter list of parent 1, the chapter leaf 11 belongs to.
        assertEquals(1, next(QuestionCategorySwipeActivity.class).getIntExtra("parentId", 0));
    }

    @Test
    public void questionDetailFromAnswerCardTogglesFavourite() throws Exception {
        ExamResultActivity result = finishFirstLeaf("B", "ABC", "B");
        // Cell 2 of the answer card is question 3. Its detail shows the explanation at once, and
        // the favourite button, found by its text, sets and then clears the stored flag.
        clickRow(result, R.id.card_grid_view, 2);
        QuestionDetailActivity detail = open(QuestionDetailActivity.class);
        assertEquals(3, detail.questionView.getTheQuestion().getId());
        assertEquals(View.VISIBLE, detail.questionView.findViewById(R.id.explain_detail).getVisibility());
        View fav = null;
        for (View v : detail.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && "收藏".equals(((Button) v).getText().toString())) fav = v;
        }
        fav.performClick();
        assertEquals(1, QuestionFavDao.getFavByQuestionId(3).getFav());
        fav.performClick();
        assertEquals(0, QuestionFavDao.getFavByQuestionId(3).getFav());
    }

    @Test
    public void chapterListPinsOnLongPressAndRefreshesProgress() throws Exception {
        // Answering one question right gives leaf 11 a right count of 1, for the refresh below to
        // show.
        choose(practiseFirstLeaf(), "B");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(main, R.id.home_category_list, 0);
        QuestionCategorySwipeActivity chapters = open(QuestionCategorySwipeActivity.class);
        assertEquals(11, chapters.categories.get(0).getId());
        AdapterView<?> list = (AdapterView<?>) chapters.findViewById(R.id.category_list);
        // The long press is sent straight to the listener for row 1, chapter 12. The first action
        // in its dialog pins that chapter to the top.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        Dialog actions = ShadowDialog.getLatestDialog();
        clickRow(actions.findViewById(R.id.single_select_list), 0);
        assertEquals(12, chapters.categories.get(0).getId());

        // The refresh reloads progress; the wait covers the reload, after which leaf 11 sits
        // second with its one right answer.
        chapters.findViewById(R.id.head_btn_right).performClick();
        waitFor(() -> chapters.categories.get(1).getRightCount() == 1);
        assertEquals(11, chapters.categories.get(1).getId());
    }

    @Test
    public void chapterListWithoutQuestionTypesOpensChildrenThenPractice() throws Exception {
        // With keyword_list empty and no question types stored, the home button opens the chapter
        // list. Row 1 opens its child chapters, and the first child's practice shows [6, 7].
        ConfigDao.saveConfigValue("keyword_list", "");
        QtypeDao.clearAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.newhome_btn_1).performClick();
        QuestionCategoryActivity top = open(QuestionCategoryActivity.class);
        clickRow(top, R.id.category_list, 1);
        QuestionCategoryActivity children = open(QuestionCategoryActivity.class);
        assertEquals("第二章 商业经营", ((TextView) children.findViewById(R.id.title)).getText().toString());
        clickRow(children, R.id.category_list, 0);
        QuestionActivity q = open(QuestionActivity.class);
        assertEquals("[6, 7]", shown(q));
    }

    /** Moves to the question whose answer the download left out and waits until the answer is fetched or refused. */
    static QuestionActivity openQuestionWithoutAnswer() throws Exception {
        // Leaf row 1 holds questions 4, 5 and 10, and question 10 was downloaded without its
        // answer. The bottom bar shows first; then it either hides once the answer is fetched or
        // gives way to the confirm popup when the fetch is refused.
        QuestionActivity q = practiseLeaf(1);
        assertEquals("[4, 5, 10]", shown(q));
        q.goToQuestion(2);
        assertEquals(View.VISIBLE, q.bottomBar.getVisibility());
        waitFor(() -> q.bottomBar.getVisibility() == View.GONE || q.confirmPopup != null && q.confirmPopup.isShowing());
        return q;
    }

    @Test
    public void missingAnswerIsDownloadedForCoins() throws Exception {
        login(SEED_USER);
        QuestionActivity q = openQuestionWithoutAnswer();
        // Logged in as the seed user, the fetch succeeds: the answer is stored and the explanation
        // starts with it.
        assertEquals("C", QuestionDao.getById(10).getQuestionAnswer());
        TextView explain = (TextView) q.currentView.findViewById(R.id.explain_content);
        assertTrue(explain.getText().toString(), explain.getText().toString().startsWith("答案:C"));
    }

    @Test
    public void missingAnswerWithoutCoinsOffersToBuyCoins() throws Exception {
        // A user registered just now through the backend is logged in; the content field of the
        // answer is the user JSON that login reads.
        login(ask("m=user&a=register&username=13900000000").getString("content"));
        QuestionActivity q = openQuestionWithoutAnswer();
        // For this user the fetch is refused: the answer stays empty and the popup's button leads
        // to the coin purchase screen.
        assertEquals("", QuestionDao.getById(10).getQuestionAnswer());
        Button buy = (Button) q.confirmPopup.findView(R.id.btn_1);
        assertTrue(q.confirmPopup.isShowing());
        assertEquals("充值购买", buy.getText().toString());
        buy.performClick();
        next(BuyCoinsActivity.class);
    }

    @Test
    public void practiceShowsAnswerOnRequestAndJumpsByAnswerCard() throws Exception {
        QuestionActivity q = practiseFirstLeaf();
        View explain = q.currentView.findViewById(R.id.explain_detail);
        assertEquals(View.GONE, explain.getVisibility());
        // The mode button toggles the explanation of the shown question and changes its own text.
        q.modeButton.performClick();
        assertEquals("收起详解", q.modeButton.getText().toString());
        assertEquals(View.VISIBLE, explain.getVisibility());

        choose(q, "A");
        // The record button opens the answer card, whose wrong count includes the wrong A. Tapping
        // cell 2 jumps to item 2, and the button then shows 3/3, position counted from 1 over the
        // total.
        q.recordButton.performClick();
        TextView wrongCount = (TextView) q.answerCardPopup.findView(R.id.error_text);
        assertTrue(wrongCount.getText().toString(), wrongCount.getText().toString().contains("1"));
        clickRow(q.answerCardPopup.findView(R.id.card_grid_view), 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, q.questionPager.getCurrentItem());
        assertEquals("3/3", q.recordButton.getText().toString());
    }

    @Test
    public void practiceOptionsSetThemeTextSizeAutoNextAndEndPractice() throws Exception {
        QuestionActivity q = practiseFirstLeaf();
        q.findViewById(R.id.practice_top_more).performClick();
        // The popup exists only once the more button has been tapped, so it is read afterwards.
        PracticeOptionPopup options = q.practiceOptionPopup;
        options.findView(R.id.theme_button_night).performClick();
        options.findView(R.id.them_size_button_b).performClick();
        // After this tap a right answer no longer moves on: B leaves the pager at item 0, unlike
        // the test at 463, where it moves to item 1.
        options.findView(R.id.auto_sliding_check_box).performClick();
        assertEquals(Constants.THEME_NIGHT, PrefsUtils.getInt(app, Constants.KEY_THEME, 0));
        // The larger size step stores the default plus one and is applied at once to the shown
        // question's text.
        assertEquals(Constants.DEFAULT_TEXT_SIZE + 1, PrefsUtils.getInt(app, Constants.KEY_TEXT_SIZE, 0));
        TextView subject = (TextView) q.currentView.findViewById(R.id.question_content);
        assertEquals(Constants.DEFAULT_TEXT_SIZE + 1, subject.getTextSize(), 0.01f);
        choose(q, "B");
        assertEquals(0, q.questionPager.getCurrentItem());

        // Ending the practice from the popup opens the result with the one right answer.
        options.findView(R.id.btn_toreport).performClick();
        assertEquals(1, open(ExamResultActivity.class).report.getRightCount());
    }

    @Test
    public void eightQuickTapsRemoveAllWrongQuestions() throws Exception {
        // A, AB and B leave all three questions wrong.
        answerAll(practiseFirstLeaf(), "A", "AB", "B");
        QuestionActivity wrong = homeButton(R.id.newhome_btn_2);
        assertEquals("[1, 2, 3]", shown(wrong));
        // The eight taps come one after another without idling in between, and afterwards the
        // wrong list is empty.
        for (int i = 0; i < 8; i++) wrong.findViewById(R.id.practice_top_delete).performClick();
        assertEquals("[]", shown(homeButton(R.id.newhome_btn_2)));
    }

    @Test
    public void questionDetailWithoutLocalQuestionOpensDecompression() throws Exception {
        // Android skips onStart and onResume of an activity that finishes in onCreate.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent(app, QuestionDetailActivity.class).putExtra("questionId", 99)).create().get();
        // Question 99 is not stored, so the detail screen finishes in onCreate and opens the
        // decompression screen; only create is run.
        assertTrue(detail.isFinishing());
        next(DecompressionActivity.class);
    }

    @Test
    public void questionDetailWithoutAnswerOffersTheGoldenKey() throws Exception {
        // Practising leaf row 1 stores question 10 without its answer. Tapping an option in its
        // detail opens the loader popup, whose button leads to the coin purchase screen.
        practiseLeaf(1);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent(app, QuestionDetailActivity.class).putExtra("questionId", 10)).setup().get();
        detail.questionView.findViewById(R.id.checkbox_root).performClick();
        Button buy = (Button) detail.detailLoader.findView(R.id.btn_1);
        assertTrue(detail.detailLoader.isShowing());
        assertEquals("购买金钥匙", buy.getText().toString());
        buy.performClick();
        next(BuyCoinsActivity.class);
    }

    /** Taps the swipe menu item with the given title on the first row of the chapter list. */
    static void tapMenu(QuestionCategorySwipeActivity chapters, String title) {
        // getTouchables also returns the swipe menu items of the rows; the first item with the
        // title wins, which is the first row's.
        for (View v : chapters.findViewById(R.id.category_list).getTouchables()) {
            if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void swipeMenuPrintsForUsersAndKeepsErrorProneForTheGoldenKey() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(main, R.id.home_category_list, 0);
        QuestionCategorySwipeActivity chapters = open(QuestionCategorySwipeActivity.class);
        // Without a user, print opens the login screen. After login it opens the print screen with
        // type 1 and the first row's chapter id 11 as text. The error-prone item leads to buying
        // coins.
        tapMenu(chapters, "打印");
        next(LoginActivity.class);
        login(SEED_USER);
        tapMenu(chapters, "打印");
        Intent print = next(PrintGuardActivity.class);
        assertEquals(1, print.getIntExtra("print_type", 0));
        assertEquals("11", print.getStringExtra("ext_info"));
        tapMenu(chapters, "易错");
        next(BuyCoinsActivity.class);
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The condition is checked before each 50 ms sleep, so one already true returns at once.
        // After 100 rounds, about five seconds, it is checked once more and asserted, so a timeout
        // fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void cloudSyncUploadsAnswersAndFavouritesAndTheServerCountsThem() throws Exception {
        login(SEED_USER);
        QuestionActivity q = practiseFirstLeaf();
        q.findViewById(R.id.practice_top_favor).performClick();
        choose(q, "A");
        // The first sync of a user fetches what the server holds; later ones upload what is new.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first main screen fetches the user's history and sets both loaded flags; only the
        // second one uploads the new answer and favourite.
        waitFor(() -> PrefsUtils.getBoolean(app, "loadExamHistory", false) && PrefsUtils.getBoolean(app, "loadFavHistory", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> PracticeDao.getUnsyncedPractices().isEmpty() && QuestionFavDao.getUnsyncedFavs().isEmpty());

        // Read back from the backend: question 1's error counts include the wrong answer uploaded,
        // and the favourite of question 1 is stored as set.
        JSONObject first = ask("m=questions&a=download&catId=11&page=1").getJSONArray("content").getJSONObject(0);
        assertEquals(6, first.getInt("all_error_times"));
        assertEquals(0.38, first.getDouble("all_error_rate"), 0.001);
        JSONObject fav = ask("m=favorite&a=download&page=1&_userId=1001").getJSONArray("content").getJSONObject(0);
        assertEquals(1, fav.getInt("question_id"));
        assertEquals(1, fav.getInt("fav"));
    }

    @Test
    public void cloudSyncRestoresAnswersFavouritesAndReportsOnAFreshInstall() throws Exception {
        // The server is seeded as user 1001 before the app logs in, so the app sees this data only
        // by restoring it.
        ask("m=report&a=upload_practice", "[{id:7,report_id:3,question_id:1,practice_type:2,my_answer:'A',right:-1}]");
        ask("m=favorite&a=upload", "[{id:5,question_id:2,fav:1,error_exercise:0}]");
        // More reports than one page of 100.
        String reports = "";
        // Ids 3 to 103 give 101 reports, so restoring them takes a second page after the first
        // 100.
        for (int id = 3; id < 104; id++) {
            reports += ",{id:" + id + ",questionCatID:11,practiceType:2,status:2,rightCount:2,errorCount:1,accuracy:0.67}";
        }
        ask("m=report&a=upload_report", "[" + reports.substring(1) + "]");
        login(SEED_USER);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> PracticeDao.count2() == 1 && QuestionFavDao.countFavs() == 1 && ReportDao.count() == 101);
        // The restored practice with right -1 counts as a wrong answer.
        assertEquals(1, PracticeDao.countWrong());
        assertEquals(1, QuestionFavDao.getFavByQuestionId(2).getFav());
        assertEquals(2, ReportDao.findById(3).getRightCount());
    }

    @Test
    public void chapterDownloadThatFailsSaysSoAndOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(main, R.id.home_category_list, 0);
        QuestionCategorySwipeActivity chapters = open(QuestionCategorySwipeActivity.class);
        // The server stops after the chapter list is open, so the leaf download fails. A toast
        // reports it, no started intent is the practice screen, and nothing of leaf 11 is stored.
        server.stop();
        clickRow(chapters, R.id.category_list, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("网络"));
        // Drains every intent started so far, checking that none is the practice screen.
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            assertTrue(!i.getComponent().getClassName().equals(QuestionActivity.class.getName()));
        }
        assertEquals(0, QuestionDao.countByCatId(11));
    }

    @Test
    public void wrongQuestionLeavesTheListAfterTheSetNumberOfRightAnswers() throws Exception {
        // With this setting at 1, one right answer in the wrong list removes the question: B on
        // question 1 leaves [3].
        ConfigDao.saveConfigValue("auto_remove_error_times", "1");
        answerAll(practiseFirstLeaf(), "A", "ABC", "B");
        choose(homeButton(R.id.newhome_btn_2), "B");
        assertEquals("[3]", shown(homeButton(R.id.newhome_btn_2)));
    }
}
