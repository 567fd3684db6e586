/*
 * Runs the app's feedback and about screens under Robolectric against a local backend server that
 * is started fresh for each test. Each screen is reached the way a user reaches it: a row on the
 * settings screen is clicked, and the intent that click starts is used to build the target
 * activity. Feedback tests then check the toast shown, whether the screen closed, and what the
 * server stored.
 */
package com.brabelio.lib.ui.activity.system;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.activity.SettingActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedbackTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port, so the app has to be pointed at the
        // server's actual address.
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test means the next test starts from the seed data again.
        server.stop();
    }

    /** Opens the settings screen as the user centre does and taps one of its rows. */
    private Intent fromSettings(int row) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        setting.findViewById(row).performClick();
        // This is the intent the click launched, or null if the row started nothing.
        return Shadows.shadowOf(setting).getNextStartedActivity();
    }

    /** Fills the feedback form, submits it and runs the main looper until the app answers with a toast. */
    private FeedBackActivity submit(String suggestion, String contact) throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, fromSettings(R.id.setting_feedback)).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_suggestion)).setText(suggestion);
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText(contact);
        feedback.findViewById(R.id.feedback_btn).performClick();
        // This waits at most 200 × 50 ms, about 10 seconds, for the reply. If no toast appears,
        // the method still returns and the caller's assertion fails on null.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return feedback;
    }

    @Test
    public void sendsFeedbackFromSettings() throws Exception {
        FeedBackActivity feedback = submit("希望增加夜间模式", "13800000000");
        assertEquals("感谢您的反馈，我们会尽快处理！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // Checking row 0 relies on the fresh server holding no earlier suggestion rows.
        Method table = BackendServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        JSONArray stored = (JSONArray) table.invoke(server, "suggestions");
        assertEquals("希望增加夜间模式", stored.getJSONObject(0).getString("suggestion"));
    }

    @Test
    public void emptyFeedbackShowsTheAppsMessage() throws Exception {
        FeedBackActivity feedback = submit("", "13800000000");
        assertEquals("请填写建议详情!", ShadowToast.getTextOfLatestToast());
        // An empty suggestion must leave the screen open.
        assertTrue(!feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, fromSettings(R.id.setting_about)).setup().get();
        // The expected text is the app name, a space, then the installed versionName.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(app.getString(R.string.app_name) + " " + version,
                ((TextView) about.findViewById(R.id.version_name)).getText().toString());
    }
}
