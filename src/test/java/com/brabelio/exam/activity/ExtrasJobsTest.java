/*
 * Robolectric tests of the per-question extras, driven from the practice screen, the question
 * detail, the notes list, the chapter swipe menu and the print screen, each against its own
 * BackendServer. setUp starts the app so its config and chapters are loaded, downloads chapter 22
 * and saves user 1001, so every test starts with questions 8 and 9 stored locally and a user set.
 * The practice and detail helpers open the screens on those questions, and submit fills a popup's
 * input and presses its submit button. Each test then checks toasts, local DAO state or started
 * intents, waiting with until wherever the app works asynchronously.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.view.ImageTextView;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.PrefsUtils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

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

import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brabelio.exam.StartRunner.until;

/** Per-question extras: notes, analyses, error reports, comments, image zoom and print, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasJobsTest {
    private BackendServer server;
    private ExamContext app;

    /** Starts the app as a user does (config and chapters loaded) and downloads chapter 22 (questions 8 and 9). */
    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        // The flag is set before AppStart runs and is keyed by the version code, so it applies to
        // this build's start.
        PrefsUtils.putBoolean(app, "SKIP_HELP_" + app.getVersionCode(), true);
        final AppStart start = Robolectric.buildActivity(AppStart.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // AppStart starting its next screen is the sign that its start-up loading has finished.
        until(() -> Shadows.shadowOf(start).getNextStartedActivity() != null);
        new QuestionListLoader(app, 22).submit();
        // Question 9 being stored is taken as the sign the chapter arrived; practice pages 0 and 1
        // need questions 8 and 9.
        until(() -> QuestionDao.getById(9) != null);
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        // User 1001 is saved only after the download, so the loaders above run without a current
        // user.
        app.saveUser(user, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void toast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The chapter practice screen on chapter 22, at the page of question 8 (0) or 9 (1). */
    private QuestionActivity practice(int page) throws Exception {
        Intent intent = new Intent(app, QuestionActivity.class).putExtra("cateId", 22);
        QuestionActivity qa = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // The pager page maps to a question id as 8 + page, for example page 1 gives question 9.
        // This relies on chapter 22 listing 8 before 9.
        qa.questionPager.setCurrentItem(page);
        // currentView is filled asynchronously once the page is shown, so the test waits until it
        // holds the expected question.
        until(() -> qa.currentView != null && qa.currentView.getTheQuestion().getId() == 8 + page);
        return qa;
    }

    /** The question detail as the notes list opens it. */
    private QuestionDetailActivity detail(int questionId) {
        Intent intent = new Intent(app, QuestionDetailActivity.class).putExtra("questionId", questionId);
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }

    private static void submit(PopupWindow popup, int inputId, String text) {
        // Asserting that the popup is showing first makes a click that failed to open it fail
        // here, not on a missing view.
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(inputId)).setText(text);
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void noteWrittenOnPracticeQuestionIsSavedShownAndUploaded() throws Exception {
        QuestionActivity qa = practice(0);
        qa.currentView.findViewById(R.id.add_note).performClick();
        submit(qa.notePopup, R.id.input_note, "职能：组织商品流通");
        toast("笔记保存成功");
        assertEquals("职能：组织商品流通", NoteDao.getNoteByQuestionId(8).getNoteContent());
        // An empty unsynced list means the saved note has been uploaded.
        until(() -> NoteDao.getUnsyncedNotes().isEmpty());

        qa.currentView.findViewById(R.id.add_note).performClick();
        // Submitting empty text deletes the note: the row is kept, with delFlag set to 1.
        submit(qa.notePopup, R.id.input_note, "");
        toast("笔记删除成功");
        assertEquals(1, NoteDao.getNoteByQuestionId(8).getDelFlag());
        until(() -> NoteDao.getUnsyncedNotes().isEmpty());

        qa.currentView.findViewById(R.id.add_note).performClick();
        submit(qa.notePopup, R.id.input_note, "职能：组织商品流通");
        // Writing the same text again sets delFlag back to 0.
        assertEquals(0, NoteDao.getNoteByQuestionId(8).getDelFlag()); // written again, shown again
    }

    @Test
    public void notesListOpensDeletesAndPrintsNotes() throws Exception {
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        list.findViewById(R.id.head_btn_right).performClick();
        // With no notes stored, the print button shows a toast instead of opening the print
        // screen.
        toast("未发现可打印数据！");

        NoteDao.saveNoteContent(8, "笔记八");
        NoteDao.saveNoteContent(9, "笔记九");
        // The activity is rebuilt so it loads the two notes saved after the first instance was set
        // up.
        list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        // A final copy is needed because list is reassigned, and a lambda can only capture
        // effectively final locals.
        final NoteListActivity notes = list;
        until(() -> notes.noteAdapter.getCount() == 2);
        ListView view = notes.listView;
        // The last position is the footer row, and a long click there returns false without
        // deleting anything.
        assertFalse(view.getOnItemLongClickListener().onItemLongClick(view, null, view.getCount() - 1, 0)); // the footer row
        View row = view.getAdapter().getView(1, null, view);
        // Position 1 is the note for question 9, so the list shows 8 first.
        view.performItemClick(row, 1, 1);
        Intent open = Shadows.shadowOf(notes).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(9, open.getIntExtra("questionId", 0));

        view.getOnItemLongClickListener().onItemLongClick(view, row, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        assertEquals(1, notes.noteAdapter.getCount());
        // The deleted note stays in the DAO with delFlag 1 but drops out of the adapter.
        assertEquals(1, NoteDao.getNoteByQuestionId(9).getDelFlag());

        notes.findViewById(R.id.head_btn_right).performClick();
        Intent print = Shadows.shadowOf(notes).getNextStartedActivity();
        assertEquals(PrintGuardActivity.class.getName(), print.getComponent().getClassName());
        // print_type 4 is the value the notes list passes to the print screen.
        assertEquals(4, print.getIntExtra("print_type", 0));
    }

    @Test
    public void cloudSyncDownloadsTheUsersNotes() throws Exception {
        // Services are bound only in this test because the sync needs them.
        StartRunner.bindServices(app);
        app.syncUserData();
        until(() -> NoteDao.getNoteByQuestionId(9) != null);
        assertEquals("连锁经营：统一采购、统一配送、统一标识。", NoteDao.getNoteByQuestionId(9).getNoteContent());
    }

    @Test
    public void ownAnalysisOfQuestionWithoutOneIsSubmittedForCoins() throws Exception {
        Question q = QuestionDao.getById(8);
        // Clearing the analysis and saving it makes question 8 one without an analysis, so the
        // explain area offers the popup for writing one.
        q.setAnalysis("");
        QuestionDao.updateAnswers(Collections.singletonList(q));
        QuestionActivity qa = practice(0);
        qa.currentView.findViewById(R.id.explain_content).performClick();
        submit(qa.analysisPopup, R.id.input_analysis, "");
        toast("请填写建议详情!");

        qa.currentView.findViewById(R.id.explain_content).performClick();
        submit(qa.analysisPopup, R.id.input_analysis, "商业企业的基本职能是组织商品流通。");
        toast("解析已提交,审核通过后将发放金币奖励");
    }

    @Test
    public void analysisRequestedFromDetailShowsServerAnswer() throws Exception {
        QuestionDetailActivity d = detail(9);
        // noteHelper is the popup that the ask-analysis button opens on the detail screen.
        d.questionView.findViewById(R.id.ask_analysis).performClick();
        submit(d.noteHelper, R.id.input_reason, "");
        toast("请填写申请理由");

        d.questionView.findViewById(R.id.ask_analysis).performClick();
        submit(d.noteHelper, R.id.input_reason, "解析太简单");
        toast("已收到您的申请,我们会尽快为本题补充解析");
    }

    @Test
    public void closedDetailStopsListeningForTheCompanionApp() {
        Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent(app, QuestionDetailActivity.class).putExtra("questionId", 9)).setup().pause().stop().destroy();
        // No receiver for the companion's action may still be registered once the screen is gone.
        assertFalse(Shadows.shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction("com.brabelio.framework")));
    }

    @Test
    public void errorReportNeedsATypeAndIsThanked() throws Exception {
        QuestionActivity qa = practice(0);
        qa.currentView.findViewById(R.id.feedback).performClick();
        submit(qa.feedbackPopup, R.id.input_reason, "答案不对");
        // A reason alone is refused until an error type is checked.
        toast("请勾选错误类型");
        // The popup stays open after the refusal, so the same popup is used again below.
        assertTrue(qa.feedbackPopup.isShowing());

        qa.feedbackPopup.getContentView().findViewById(R.id.c2).performClick();
        submit(qa.feedbackPopup, R.id.input_reason, "答案不对");
        toast("感谢您的纠错反馈,我们已经收到反馈.");
    }

    @Test
    public void commentsAreListedSubmittedAndVotedOnce() throws Exception {
        QuestionActivity qa = practice(1);
        View comments = qa.currentView.findViewById(R.id.comments);
        TextView count = comments.findViewById(R.id.comment_count);
        comments.findViewById(R.id.comment_title).performClick();
        // Comments load only after the title is tapped; the server holds two for question 9.
        until(() -> "(2)".equals(count.getText().toString()));

        comments.findViewById(R.id.comment_submit).performClick();
        // An empty comment is refused locally.
        toast("请输入评论内容");
        ((EditText) comments.findViewById(R.id.comment_input)).setText("我也觉得是统一");
        comments.findViewById(R.id.comment_submit).performClick();
        toast("提交成功");
        ListView list = comments.findViewById(R.id.android_list);
        // The list has header or footer views, so its adapter is a HeaderViewListAdapter and the
        // comment count is read from the adapter it wraps.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(3, adapter.getWrappedAdapter().getCount());

        // the row the screen lays out
        until(() -> list.getChildCount() > 3);
        // Child 0 holds the new comment, so newer comments are listed first.
        View mine = list.getChildAt(0);
        assertEquals("我也觉得是统一", ((TextView) mine.findViewById(R.id.comment_content)).getText().toString());
        mine.findViewById(R.id.comment_btn_best).performClick();
        until(() -> "1".equals(((TextView) mine.findViewById(R.id.comment_best_count)).getText().toString()));
        mine.findViewById(R.id.comment_btn_best).performClick();
        // A second vote on the same comment is refused.
        toast("您已经赞过了");
    }

    @Test
    public void questionDetailListsSubmitsAndVotesComments() throws Exception {
        View comments = detail(9).findViewById(R.id.comments);
        TextView count = comments.findViewById(R.id.comment_count);
        comments.findViewById(R.id.comment_title).performClick();
        until(() -> "(2)".equals(count.getText().toString()));
        ((EditText) comments.findViewById(R.id.comment_input)).setText("详情页评论");
        comments.findViewById(R.id.comment_submit).performClick();
        toast("提交成功");
        ListView list = comments.findViewById(R.id.android_list);
        // getView builds the row directly from the adapter instead of waiting for the list to lay
        // it out.
        View mine = list.getAdapter().getView(0, null, list);
        assertEquals("详情页评论", ((TextView) mine.findViewById(R.id.comment_content)).getText().toString());
        mine.findViewById(R.id.comment_btn_best).performClick();
        until(() -> "1".equals(((TextView) mine.findViewById(R.id.comment_best_count)).getText().toString()));
    }

    @Test
    public void commentsStillLoadAfterThePracticeIsRedone() throws Exception {
        QuestionActivity qa = practice(1);
        // After the practice is restarted, the test goes back to question 9 to check that its
        // comments still load.
        qa.restartPractice(false);
        qa.goToQuestion(1);
        until(() -> qa.currentView.getTheQuestion().getId() == 9);
        View comments = qa.currentView.findViewById(R.id.comments);
        comments.findViewById(R.id.comment_title).performClick();
        until(() -> "(2)".equals(((TextView) comments.findViewById(R.id.comment_count)).getText().toString()));
    }

    @Test
    public void questionPictureIsLoadedFromResourceHostAndZoomed() throws Exception {
        QuestionActivity qa = practice(1);
        ImageTextView text = qa.currentView.findViewById(R.id.question_content);
        // The picture is loaded asynchronously from the resource host, and its span appears once
        // the image arrives.
        until(() -> ((Spanned) text.getText()).getSpans(0, text.length(), ImageTextView.ClickableImageSpan.class).length > 0);
        ((Spanned) text.getText()).getSpans(0, text.length(), ImageTextView.ClickableImageSpan.class)[0].onImageTap(text);

        Intent zoom = Shadows.shadowOf(qa).getNextStartedActivity();
        assertEquals(ImageShowerActivity.class.getName(), zoom.getComponent().getClassName());
        ImageShowerActivity shower = Robolectric.buildActivity(ImageShowerActivity.class, zoom).setup().get();
        assertFalse(shower.isFinishing());
        // The zoom screen stays open and shows the image it was given.
        assertTrue(((SubsamplingScaleImageView) shower.findViewById(R.id.main_image)).hasImage());
    }

    @Test
    public void printOfChapterFromItsSwipeMenuGivesLinkThatIsShared() throws Exception {
        Intent sub = new Intent(app, QuestionCategorySwipeActivity.class).putExtra("parentId", 2);
        QuestionCategorySwipeActivity chapters = Robolectric.buildActivity(QuestionCategorySwipeActivity.class, sub).setup().get();
        // Whichever of the first two subcategories of category 2 has id 22 is used; if the first
        // does not, the second is assumed.
        int leaf = chapters.categories.get(0).getId() == 22 ? 0 : 1;
        // Menu item index 0 on that row asks for a print.
        new SwipeMenuItemSelectListener(chapters).onMenuItemClick(leaf, null, 0);
        Intent intent = Shadows.shadowOf(chapters).getNextStartedActivity();
        // print_type 1 is the value a chapter print passes.
        assertEquals(1, intent.getIntExtra("print_type", 0));
        PrintGuardActivity print = Robolectric.buildActivity(PrintGuardActivity.class, intent).setup().get();
        TextView url = print.findViewById(R.id.print_url);
        // The print link is fetched from the server, so the test waits until it shows this
        // server's URL.
        until(() -> url.getText().toString().startsWith(server.getUrl()));

        print.findViewById(R.id.start_print).performClick();
        Intent share = Shadows.shadowOf(print).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The link shared is exactly the one shown on the print screen.
        assertEquals(url.getText().toString(), share.getStringExtra("shareUrl"));
    }

    @Test
    public void printOfNothingShowsServerMessage() throws Exception {
        // A notes print with empty ext_info has nothing to print, and the server's message is
        // shown as a toast.
        Intent intent = new Intent(app, PrintGuardActivity.class).putExtra("print_type", 4).putExtra("ext_info", "");
        Robolectric.buildActivity(PrintGuardActivity.class, intent).setup();
        toast("未发现可打印数据！");
    }
}
