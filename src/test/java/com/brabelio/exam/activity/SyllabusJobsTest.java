package com.brabelio.exam.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.lib.bean.QuestionTag;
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

import static com.brabelio.exam.fragment.SyllabusTabTest.clickRow;
import static com.brabelio.exam.fragment.SyllabusTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Exam keywords, error-prone practice, study report and progress. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusJobsTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
        Field cache = ObjectCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn(int vipLevel) {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUsername("13800000000");
        user.setPassword("secret1");
        user.setVip_level(vipLevel);
        app.saveUser(user, false);
    }

    @Test
    public void keywordsListTagsThenTagQuestionsThenDetailNeedsLogin() throws Exception {
        KeywordListActivity keywords = Robolectric.buildActivity(KeywordListActivity.class,
                new Intent(app, KeywordListActivity.class)).setup().get();
        ListView list = (ListView) keywords.findViewById(R.id.listview);
        waitFor(list, 3);
        assertEquals(3, list.getAdapter().getCount()); // tags without past exam questions are left out
        ((TextView) keywords.findViewById(R.id.search_keyword)).setText("供给");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("供给曲线", ((QuestionTag) list.getAdapter().getItem(0)).getName());

        clickRow(list, 0);
        Intent next = Shadows.shadowOf(keywords).getNextStartedActivity();
        assertEquals(TagQuestionListActivity.class.getName(), next.getComponent().getClassName());
        TagQuestionListActivity tagQuestions = Robolectric.buildActivity(TagQuestionListActivity.class, next).setup().get();
        ListView questions = (ListView) tagQuestions.findViewById(R.id.android_list);
        waitFor(questions, 4); // header, the tag's two questions, footer
        String row = ((TextView) questions.getAdapter().getView(1, null, questions).findViewById(R.id.question_content)).getText().toString();
        assertTrue(row, row.contains("供给"));

        clickRow(questions, 1);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(tagQuestions).getNextStartedActivity().getComponent().getClassName());
    }
}
