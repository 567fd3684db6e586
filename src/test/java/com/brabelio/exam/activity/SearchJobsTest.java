/*
 * Drives the search features end to end under Robolectric against a backend started for each test:
 * text and voice search from the home screen, searching again on the results screen, offline
 * search, and the photo path behind the scan icon. Most tests reach the results screen the way a
 * user does, through the splash and home screens. They run the main looper, catch the next started
 * intent, and build that activity from the intent itself. The polling helpers idle the looper and
 * sleep 50 ms for up to 400 rounds, so each step waits about 20 seconds before it gives up.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.activity.camera.TakePhoteActivity;
import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.PrefsUtils;
import com.iflytek.cloud.ui.RecognizerDialog;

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

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * A new backend is started in setUp and stopped in tearDown, so no server outlives its test.
     */
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        // The application is pointed at this test's server before its services are bound.
        StartRunner.pointAt(app, server);
        StartRunner.bindServices(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the activity has started its next screen. */
    private static Intent next(Activity from) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was opened");
    }

    /** The home screen, as the splash opens it after loading the categories. */
    private MainActivity home() throws Exception {
        // The flag's key includes the version code, so it must be written with the same version
        // the app reports.
        PrefsUtils.putBoolean(app, "SKIP_HELP_" + app.getVersionCode(), true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Builds the splash from the package's real launch intent and waits for the screen it
        // opens; the home screen is then built from that same intent.
        Intent main = next(Robolectric.buildActivity(AppStart.class, launch).setup().get());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // what the home screen opens by itself (the agreement) is not part of these jobs
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    /** Searches from the home search box. */
    private SeachQuestionListActivity search(String keyword) throws Exception {
        MainActivity main = home();
        ((EditText) main.findViewById(R.id.search_value)).setText(keyword);
        main.findViewById(R.id.search_button).performClick();
        // results asserts that the started screen is the search list before it builds it.
        return results(next(main));
    }

    /** Runs the main looper until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike next, this returns quietly when the 400 rounds run out and leaves the failure to
        // the caller's next assertion.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Opens the search screen the home screen started and waits for its first page. */
    private SeachQuestionListActivity results(Intent intent) throws InterruptedException {
        assertEquals(SeachQuestionListActivity.class.getName(), intent.getComponent().getClassName());
        SeachQuestionListActivity search = Robolectric.buildActivity(SeachQuestionListActivity.class, intent).setup().get();
        // the list's tag is 2 while a page loads, and 1, 3 or 4 once it has come
        await(() -> search.resultList.getTag() != null && !search.resultList.getTag().equals(2));
        return search;
    }

    /** Dictates these words in the dialog just shown: typed into its field, then its button. */
    private static void speak(String words) {
        // getLatestDialog returns whichever dialog was shown last, so this relies on the click
        // that opens the recognizer having just run; a stale dialog fails the instanceof or
        // isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RecognizerDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(android.R.id.input)).setText(words);
        dialog.findViewById(android.R.id.button1).performClick();
    }

    /** Taps the result row holding the bean with this title (category name or question subject). */
    private static void tap(SeachQuestionListActivity search, String title) {
        // Matches on the bean's own title, not the row's text. A Category gives its name and any
        // other bean is cast to Question, so a result of a third type would throw
        // ClassCastException.
        for (int i = 0; i < search.items.size(); i++) {
            BaseBean bean = search.items.get(i);
            String text = bean instanceof Category ? ((Category) bean).getName() : ((Question) bean).getSubject();
            if (title.equals(text)) {
                ListView list = search.resultList;
                // Adapter positions count the list's header views, so the item index is shifted by
                // them: with one header, item 0 is position 1.
                int position = i + list.getHeaderViewsCount();
                // The row view passed with the click is built from the adapter rather than taken
                // from the list's children.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
                return;
            }
        }
        // The failure message lists every item so that a mismatched title is easy to spot.
        throw new AssertionError("no result " + title + " in " + search.items);
    }

    @Test
    public void textSearchFromHomeListsQuestionsAndChaptersAndOpensThem() throws Exception {
        SeachQuestionListActivity search = search("需求");
        assertEquals("在线搜索", ((TextView) search.findViewById(R.id.title)).getText().toString());
        // the chapter 第一节 市场需求 from the local categories, then the three questions the server found
        assertEquals(4, search.items.size());
        assertEquals("第一节 市场需求", ((Category) search.items.get(0)).getName());

        // A question row opens its detail screen and carries the Question itself as a serializable
        // extra.
        tap(search, "需求曲线通常向右下方倾斜。");
        Intent detail = next(search);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, ((Question) detail.getSerializableExtra("question")).getId());

        // the chapter has no questions here yet: they are downloaded first, then practised
        tap(search, "第一节 市场需求");
        Intent practice = next(search);
        assertEquals(QuestionActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(11, practice.getIntExtra("cateId", 0));
        // Three stored questions under category 11 show that the download finished before practice
        // opened.
        assertEquals(3, QuestionDao.countByCatId(11));
    }

    @Test
    public void chapterWithSectionsOpensItsList() throws Exception {
        SeachQuestionListActivity search = search("经济学");
        tap(search, "第一章 经济学基础");
        // A chapter with sections opens the category list with the chapter's id as parentId
        // instead of the practice screen.
        Intent list = next(search);
        assertEquals(QuestionCategoryActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("parentId", 0));
    }

    @Test
    public void emptyKeywordShowsPromptAndOpensNothing() throws Exception {
        MainActivity main = home();
        // The button is pressed with the box left empty, so only a toast appears and no intent is
        // queued.
        main.findViewById(R.id.search_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入要搜索的关键词", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void keywordWithoutMatchShowsAppMessage() throws Exception {
        SeachQuestionListActivity search = search("不存在的词");
        // With no match the list stays empty, and the footer text carries the no-data message.
        assertEquals(0, search.items.size());
        assertTrue(search.footMoreText.getText().toString().startsWith("未发现数据，请更换关键词搜索"));
    }

    @Test
    public void voiceSearchFromHomeMicSearchesTheSpokenWords() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_mic).performClick();
        // An empty dictation must not start a search, so after idling no intent is queued.
        speak("");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.search_mic).performClick();
        // A dictation with words opens the results screen and passes them on as its keyword.
        speak("市场供给");
        SeachQuestionListActivity search = results(next(main));
        assertEquals("市场供给", search.keyword);
        assertEquals("第二节 市场供给", ((Category) search.items.get(0)).getName());
    }

    @Test
    public void searchScreenSearchesAgainForTypedAndSpokenWords() throws Exception {
        // Opened directly from an intent with the keyword extra, skipping the home screen.
        SeachQuestionListActivity search = results(new Intent(app, SeachQuestionListActivity.class).putExtra("keyword", "需求"));
        ((EditText) search.findViewById(R.id.search_keyword)).setText("商品流通");
        search.findViewById(R.id.search_start_button).performClick();
        // This wait only means something if the old results are cleared when a new search starts;
        // the id asserted below tells the new page from the old one.
        await(() -> !search.items.isEmpty());
        assertEquals(3, search.items.size());
        assertEquals(6, ((Question) search.items.get(0)).getId());

        search.findViewById(R.id.search_mic).performClick();
        speak("供给");
        await(() -> !search.items.isEmpty());
        // Spoken words are also written into the keyword field.
        assertEquals("供给", search.keywordInput.getText().toString());
        assertEquals(4, ((Question) search.items.get(0)).getId());
    }

    @Test
    public void offlineSearchFindsDownloadedQuestionsOnly() throws Exception {
        SeachQuestionListActivity online = search("供给");
        // Opening the chapter online first stores its questions locally, which the offline search
        // below depends on.
        tap(online, "第二节 市场供给");
        assertEquals(QuestionActivity.class.getName(), next(online).getComponent().getClassName());

        // With no active network info the app sees no connection, so the next search runs offline.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SeachQuestionListActivity search = results(new Intent(app, SeachQuestionListActivity.class).putExtra("keyword", "定理"));
        assertEquals("离线搜索", ((TextView) search.findViewById(R.id.title)).getText().toString());
        // The offline tips view must be shown alongside the offline title.
        assertTrue(search.findViewById(R.id.search_tips).isShown());
        // 需求定理 (question 1) is on the server only; 供给定理 (question 4) came with its chapter
        assertEquals(1, search.items.size());
        assertEquals(4, ((Question) search.items.get(0)).getId());
    }

    @Test
    public void photoFromHomeScanIconGoesBackToItsCaller() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_scan).performClick();
        Intent intent = next(main);
        assertEquals(TakePhoteActivity.class.getName(), intent.getComponent().getClassName());
        TakePhoteActivity photo = Robolectric.buildActivity(TakePhoteActivity.class, intent).setup().get();
        // The photo screen asks for a camera capture for a result as soon as it is built; the test
        // answers that request itself.
        Intent camera = Shadows.shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result intent is built here with a plain string under data, which is all the screen
        // passes on.
        Intent shot = new Intent().putExtra("data", "photo");
        Shadows.shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, shot);
        // On RESULT_OK the screen finishes at once and returns the camera's data extra unchanged.
        assertTrue(photo.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(photo).getResultCode());
        assertEquals("photo", Shadows.shadowOf(photo).getResultIntent().getStringExtra("data"));
    }
}
