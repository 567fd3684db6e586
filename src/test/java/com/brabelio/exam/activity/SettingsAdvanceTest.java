/*
 * Robolectric tests of the advanced settings screen, reached by tapping its label on the settings
 * screen and opened with the intent that tap started. Toggles and input dialogs are exercised
 * through the UI, and each test checks both the stored value (prefs, config or app state) and the
 * label the screen shows. The other tests refresh categories and question types from the
 * BackendServer, delete downloaded questions and download and unpack a resource zip, waiting with
 * until for the asynchronous work to finish.
 */
package com.brabelio.exam.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.brabelio.exam.StartRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdvanceTest {
    private BackendServer server;
    private ExamContext app;
    /**
     * The screen is created again in setUp for every test, so no test sees another test's choices.
     */
    private AdvanceSettingActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        // Opened from the settings screen's header, as the user does.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.getWindow().getDecorView(), "高级设置");
        android.content.Intent open = org.robolectric.Shadows.shadowOf(setting).getNextStartedActivity();
        // The intent started by the settings screen is passed on, so the screen opens with
        // whatever extras that tap supplied.
        screen = Robolectric.buildActivity(AdvanceSettingActivity.class, open).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Taps the row holding the text, as a user does. */
    private void tap(View root, String text) {
        // The label must be shown, and it or one of its parents must be clickable.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * This is a depth-first search that returns the first view whose full text equals the given
     * text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private String label(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The row click opens an input dialog; the value is typed into it and confirmed with the right
     * button. For example, " P1001 " is saved as "P1001".
     */
    private void enter(int row, String value) {
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_value)).setText(value);
        dialog.findViewById(R.id.dialog_input_btn_button_right).performClick();
    }

    @Test
    public void togglesFlipVoiceShareAndChapterSearch() {
        View root = screen.getWindow().getDecorView();
        tap(root, "答题音效");
        tap(root, "分享提示");
        tap(root, "搜索章节");
        // Each default passed here is the opposite of the expected value, so a missing key fails
        // the assert. Every toggle is tapped once from its starting state.
        assertTrue(PrefsUtils.getBoolean(app, "examation_voice", false));
        assertFalse(PrefsUtils.getBoolean(app, "show_share_question", true));
        assertFalse(PrefsUtils.getBoolean(app, "search_category", true));
        assertEquals("已开启", label(R.id.question_error_voice_value));
        assertEquals("已关闭", label(R.id.show_share_value));
        assertEquals("已关闭", label(R.id.search_category_value));
    }

    @Test
    public void wrongRemovalTimesErrorRateAndPromoterCodeAreSaved() {
        enter(R.id.remove_error_times, "4");
        enter(R.id.error_rate, "35");
        enter(R.id.promotioner, " P1001 ");
        assertEquals("4", ConfigDao.getConfigValue("auto_remove_error_times"));
        assertEquals("35", ConfigDao.getConfigValue("question_error_rate"));
        assertEquals("P1001", app.getPromotionChannel());
        // The stored values are plain numbers; the labels add their units, so "4" shows as "4次"
        // and "35" as "35%".
        assertEquals("4次", label(R.id.remove_error_times_value));
        assertEquals("35%", label(R.id.error_rate_value));
        assertEquals("P1001", label(R.id.promotion_code));
    }

    @Test
    public void backupServerLineIsSavedAndTakenAtOnce() {
        tap(screen.getWindow().getDecorView(), "服务器线路");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.single_select_list);
        // Item 1 is the backup line; the right button confirms the choice.
        list.performItemClick(list.getChildAt(1), 1, 1);
        dialog.findViewById(R.id.dialog_generic_btn_button_right).performClick();
        assertEquals("http://api-gate.exam-service.example", PrefsUtils.getString(app, "server_domain", ""));
        // The app uses the new domain at once, without a restart.
        assertEquals("http://api-gate.exam-service.example", app.getServerDomain());
        assertEquals("备用线路", label(R.id.server_domain_value));
    }

    @Test
    public void refreshCategoriesAndQuestionTypesFromServer() throws Exception {
        screen.findViewById(R.id.refresh_category).performClick();
        tap(screen.getWindow().getDecorView(), "刷新题型");
        until(new Callable<Boolean>() {
            public Boolean call() {
                // 6 categories and 3 question types are the counts the backend serves.
                return CategoryDao.countAll() == 6 && QtypeDao.count() == 3;
            }
        });
    }

    @Test
    public void deleteLocalQuestions() throws Exception {
        // Chapter 11 is downloaded first, so there are questions to delete.
        new QuestionListLoader(app, 11).submit();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return QuestionDao.countByCatId(11) > 0;
            }
        });
        // This flag is set so the test can check that the delete clears it.
        PrefsUtils.putBoolean(app, "download_all_questions", true);
        tap(screen.getWindow().getDecorView(), "刷新数据");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        // The delete runs off the UI thread, which stays free to show the progress meanwhile.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The questions are gone, the download-all flag is reset and the success toast is shown.
        assertEquals(0, QuestionDao.countByCatId(11));
        assertFalse(PrefsUtils.getBoolean(app, "download_all_questions", true));
        assertEquals("题目数据删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resourceZipIsDownloadedAndUnpacked() throws Exception {
        // resource_url is pointed at a zip served by this server.
        ConfigDao.saveConfigValue("resource_url", server.getUrl() + "/files/resources.zip");
        screen.findViewById(R.id.download_resource).performClick();
        // The zip is unpacked under the files directory, in the app's resource folder.
        final File unpacked = new File(screen.getFilesDir(), app.getResourceDirName() + "/images/logo.txt");
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "资源文件更新成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The success toast is shown only after unpacking, so the file must exist by then.
        assertTrue(unpacked.isFile());
    }
}
