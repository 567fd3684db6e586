/*
 * Checks that an uncaught exception on a background thread shows a toast and posts one error_logs
 * row to the BackendServer with the message and app version. It also checks that a view Intent
 * whose data contains channel=app_error is started.
 */
package com.brabelio.lib.core;

import android.content.Intent;
import android.os.Looper;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.StartRunner;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncCrashReportTest {
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        StartRunner.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private JSONArray errorLogs() throws Exception {
        // Calls the server's non-public table method by reflection to read stored error_logs rows.
        Method table = BackendServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (JSONArray) table.invoke(server, "error_logs");
    }

    @Test
    public void crashOnBackgroundThreadIsToldAndReportedToServer() throws Exception {
        Thread worker = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("题目解析失败");
            }
        });
        worker.start();
        // Java runs the uncaught-exception handler on the dying thread, so after join that handler
        // has finished.
        worker.join();
        // The report goes out in the background; the main looper is idled so the toast and page
        // start run too, for about ten seconds at most.
        for (int i = 0; i < 200 && errorLogs().length() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, errorLogs().length());
        String info = errorLogs().getJSONObject(0).getString("error_info");
        // The stored info must start with the exception message and include the app version.
        assertTrue(info, info.startsWith("题目解析失败") && info.contains("App Version: 1.0_1"));
        assertEquals("软件发现了一个严重的错误！如影响使用，可以尝试升级解决", ShadowToast.getTextOfLatestToast());
        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("channel=app_error"));
    }
}
