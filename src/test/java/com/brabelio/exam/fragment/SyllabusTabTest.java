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
import com.brabelio.lib.core.ObjectCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyllabusTabTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        StartRunner.bindServices(app);
        Field cache = ObjectCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        app.logout(); // the database outlives a test: start signed out
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the list holds at least n rows. */
    public static void waitFor(ListView list, int n) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getCount() < n; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("rows: " + list.getAdapter().getCount(), list.getAdapter().getCount() >= n);
    }

    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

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

    @Test
    public void top20ListLoadsButAnswersAndDetailOnlyForGoldenKey() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        app.saveUser(user, false);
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

        clickRow(list, 1);
        assertEquals(BuyCoinsActivity.class.getName(), Shadows.shadowOf(top20).getNextStartedActivity().getComponent().getClassName());
    }
}
