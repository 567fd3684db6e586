/*
 * A command-line driver for the app under Robolectric. main collects steps from an argument or
 * standard input into a queue, stores the queue in the system properties, and runs start through
 * JUnit. start brings up a BackendServer unless a URL is given, resets the app's static caches,
 * points the app at the backend, gives the services their binders and opens the launch activity.
 * It then loops: take a step, settle, print the screen. open, settle and the back deque keep a
 * simulated task stack: started activities are pushed, finished ones are closed and popped, and
 * results are delivered to the activity below. pointAt, bindServices and until are public and
 * static, so other classes can reuse them.
 */
package com.brabelio.exam;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.exam.service.CloudService;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.DownloadManager;
import com.brabelio.lib.util.FileDownloader;
import com.brabelio.exam.service.DownloadService;
import com.brabelio.exam.service.NoticeService;
import com.brabelio.exam.service.voice.PlayVoiceService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The start command (mvn -q test-compile exec:exec@start): starts the backend replacement on 127.0.0.1, boots the
 * real application under Robolectric, points it at the replacement, opens the launcher activity, follows every
 * activity that is started and prints the screen; then takes the steps given as arguments or on standard input:
 * "tap <id-name or text>", "type <id-name> <text>", "back", "restart", "wait" (until the input ends, or 3 seconds pass
 * without a step). Not a test: surefire's default includes miss it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    /**
     * Marks the end of the steps. Empty lines and empty steps are dropped, so no real step can
     * equal it.
     */
    static final String END = "";

    public static void main(String[] args) throws Exception {
        // The test runs in Robolectric's own class loader: the queue is handed over through the system properties.
        final BlockingQueue<String> steps = new LinkedBlockingQueue<String>();
        System.getProperties().put("start.steps", steps);
        if (args.length > 0 && !args[0].trim().isEmpty()) {
            // Steps in one argument are separated by semicolons. For example, "tap login;type user
            // bob;back" gives three steps followed by END.
            for (String step : args[0].split(";")) {
                if (!step.trim().isEmpty()) steps.add(step.trim());
            }
            steps.add(END);
        } else {
            // With no argument, a daemon thread feeds standard-input lines into the queue. It adds
            // END at the end of input or after a read error, so the loop in start knows when to
            // stop.
            Thread reader = new Thread() {
                @Override
                public void run() {
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                        for (String line; (line = in.readLine()) != null; ) {
                            if (!line.trim().isEmpty()) steps.add(line.trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    steps.add(END);
                }
            };
            reader.setDaemon(true);
            reader.start();
        }
        Result result = JUnitCore.runClasses(StartRunner.class);
        for (Failure f : result.getFailures()) {
            System.out.println("FAILED: " + f.getTrace());
        }
        // The exit code is 1 when start fails. System.exit also ends the daemon reader, which may
        // still be blocked on standard input.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * current is the resumed activity and currentController is its controller. back holds the
     * paused controllers beneath it, newest first.
     */
    private Activity current;
    private ActivityController<Activity> currentController;
    private final Deque<ActivityController<Activity>> back = new ArrayDeque<ActivityController<Activity>>();
    /**
     * The request code each activity was started with, used when it finishes to hand its result to
     * the activity below.
     */
    private final Map<Activity, Integer> requests = new HashMap<Activity, Integer>();
    private Intent launch;
    /**
     * For each message source, the wall-clock time it was last seen due; read and updated by
     * ticking.
     */
    private final Map<String, Long> ticks = new HashMap<String, Long>();
    /**
     * How many toasts have already been printed.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // A backend replacement already running (-Dbackend=URL) keeps its state from one start to the next.
        String running = System.getProperty("start.backend", "");
        // An empty value starts a fresh BackendServer on a free port (0), which is stopped in
        // finally. Otherwise the given URL is used and the server there is left running.
        BackendServer server = running.isEmpty() ? BackendServer.start(0) : null;
        try {
            ExamContext app = (ExamContext) RuntimeEnvironment.getApplication();
            // Runs before any activity is built, so the first screen's requests already go to this
            // backend.
            pointAt(app, server != null ? server.getUrl() : running);
            bindServices(app);
            launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("launch: " + launch.getComponent().getClassName());
            open(launch);
            print();
            // Printing before and after settle shows the first frame, then the screen once loaders
            // have answered and any follow-on activity has opened.
            settle();
            print();
            BlockingQueue<String> steps = (BlockingQueue<String>) System.getProperties().get("start.steps");
            // Steps come until the end of input, or until none has come for 3 seconds.
            for (String step; (step = steps.poll(3, TimeUnit.SECONDS)) != null && !step.equals(END); ) {
                System.out.println("> " + step);
                take(step);
                settle();
                print();
            }
        } finally {
            if (server != null) server.stop();
        }
    }

    /**
     * Points the app at the backend replacement through its own setting. ApiClient2 is a process-wide singleton made
     * by the first application; Robolectric makes a new application for each test in the same process, so the
     * singleton is made again for this one, and the static caches of the last one are dropped.
     */
    public static void pointAt(ExamContext app, BackendServer server) throws Exception {
        pointAt(app, server.getUrl());
    }

    private static void pointAt(ExamContext app, String url) throws Exception {
        // The settings and objects cached from an earlier test's database go, and the user restored from them.
        for (Field cache : new Field[]{ConfigDao.class.getDeclaredField("configCache"),
                ObjectCache.class.getDeclaredField("instance"), DownloadManager.class.getDeclaredField("instance"),
                FileDownloader.class.getDeclaredField("instance")}) {
            cache.setAccessible(true);
            cache.set(null, null);
        }
        // Order matters here: the caches are cleared, ObjectCache is made again for this
        // application, the user is logged out, and only after setServerDomain is ApiClient2 made
        // again.
        ObjectCache.getInstance(app);
        app.logout();
        app.setServerDomain(url);
        Field instance = ApiClient2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiClient2.init(app);
    }

    /**
     * Does the host's part of binding: Robolectric hands a bound connection no service unless it is told which one.
     * Creates the app's four services, registers their binders, and gives the connections that ExamContext.onCreate
     * bound before this (cloudConnection, voiceConnection) theirs.
     */
    public static void bindServices(ExamContext app) throws Exception {
        Class<?>[] services = {CloudService.class, PlayVoiceService.class, DownloadService.class, NoticeService.class};
        // Parallel to services: the name of the ExamContext field holding that service's
        // connection, or null where none is bound at startup.
        String[] connections = {"cloudConnection", "voiceConnection", null, null};
        for (int i = 0; i < services.length; i++) {
            Service service = Robolectric.buildService((Class<Service>) services[i]).create().get();
            ComponentName name = new ComponentName(app, services[i]);
            // The binder comes from the service's own onBind, so clients receive the binder of the
            // service instance created just above.
            IBinder binder = service.onBind(new Intent(app, services[i]));
            // Later bindService calls with this intent are answered with this component name and
            // binder.
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, services[i]), name, binder);
            if (connections[i] != null) {
                Field field = ExamContext.class.getDeclaredField(connections[i]);
                field.setAccessible(true);
                ((ServiceConnection) field.get(app)).onServiceConnected(name, binder);
            }
        }
    }

    /** Runs the main looper, while background loaders answer, until the condition holds (at most 10 s). */
    public static void until(Callable<Boolean> done) throws Exception {
        until("the condition", done);
    }

    public static void until(String what, Callable<Boolean> done) throws Exception {
        // 200 rounds with a 50 ms sleep give the 10 s limit. The looper is drained each round
        // before the check, so posted results are seen.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("never: " + what);
    }

    private void open(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        // A live current screen is paused and kept on back; a finishing one is closed instead.
        if (current != null && !current.isFinishing()) back.push(currentController.pause());
        else if (current != null) currentController.close();
        // An activity that finishes in onCreate goes no further, as on a device.
        currentController = Robolectric.buildActivity((Class<Activity>) cls, intent).create();
        // create always runs; start, postCreate, resume and visible follow only if the activity
        // did not finish in onCreate.
        if (!currentController.get().isFinishing()) currentController.start().postCreate(null).resume().visible();
        current = currentController.get();
    }

    /** Runs the main looper while background loaders answer, and follows each activity that is started. */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 20000;
        // Stops after 1.5 s with nothing happening, or after 20 s in all. A timer ticking once a
        // second does not keep it running, because ticking makes such a looper count as quiet.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            ShadowLooper main = Shadows.shadowOf(android.os.Looper.getMainLooper());
            boolean busy = !main.isIdle() && !ticking();
            // idleFor advances the looper's clock by 50 ms, so delayed messages that fall due in
            // that window run.
            main.idleFor(java.time.Duration.ofMillis(50));
            // Each round takes at most one started activity, so several started together are
            // followed one round at a time.
            ShadowActivity.IntentForResult started = Shadows.shadowOf(current).getNextStartedActivityForResult();
            Intent next = started != null ? started.intent : null;
            if (next != null && next.getComponent() != null) {
                System.out.println("started: " + next.getComponent().getClassName());
                try {
                    open(next);
                    // Keyed by the activity just opened; plain startActivity records a request
                    // code of -1.
                    requests.put(current, started.requestCode);
                } catch (ClassNotFoundException e) {
                    // A target class missing from the class path is reported and skipped, and the
                    // current screen stays.
                    System.out.println("(not in this app)");
                }
                busy = true;
            }
            // The screen that finishes is paused, stopped and destroyed; the screen returned to gets the result it
            // asked for and is resumed, as on a device.
            if (current.isFinishing()) currentController.close();
            // Needs a screen underneath. If the bottom screen finishes, it stays current and is
            // printed as finishing.
            if (current.isFinishing() && !back.isEmpty()) {
                ShadowActivity done = Shadows.shadowOf(current);
                Integer request = requests.remove(current);
                currentController = back.pop();
                current = currentController.get();
                // A negative request code means no result was asked for, so nothing is delivered.
                if (request != null && request >= 0) {
                    Shadows.shadowOf(current).callOnActivityResult(request, done.getResultCode(), done.getResultIntent());
                }
                currentController.resume();
                busy = true;
            }
            if (busy) quietSince = System.currentTimeMillis();
            Thread.sleep(50);
        }
    }

    /**
     * Whether each message due on the main looper came from where one came about a second before: a timer's tick
     * (a countdown, the study timer), which goes on while the app waits for nothing.
     */
    private boolean ticking() {
        // Starts true, so a queue with no due message also counts as ticking and is not treated as
        // busy.
        boolean ticking = true;
        long now = System.currentTimeMillis();
        android.os.MessageQueue queue = android.os.Looper.getMainLooper().getQueue();
        synchronized (queue) {
            Message m = ReflectionHelpers.getField(queue, "mMessages");
            // Walks the queue's linked list by reflection and stops at the first message not yet
            // due; the list is kept in time order.
            for (; m != null && m.getWhen() <= SystemClock.uptimeMillis(); m = ReflectionHelpers.getField(m, "next")) {
                String from = m.getTarget() + " " + m.what + " " + (m.getCallback() == null ? "" : m.getCallback().getClass());
                Long last = ticks.put(from, now);
                // For example, a source seen at 10000 and again at 11020 has a gap of 1020, within
                // 500 of 1000, so it counts as a tick. A source seen for the first time has no
                // earlier entry and never counts.
                ticking &= last != null && Math.abs(now - last - 1000) < 500;
            }
        }
        return ticking;
    }

    private void take(String step) throws Exception {
        // A limit of 3 keeps the typed text whole: "type name Bob Smith" gives ["type", "name",
        // "Bob Smith"].
        String[] p = step.split("\\s+", 3);
        if (p[0].equals("back")) {
            // Back closes the dialog or popup over the screen first, as on a device.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else if (popup != null && popup.isShowing()) popup.dismiss();
            else {
                // The key goes down and up through the screen, as on a device (onKeyDown sees it first).
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (p[0].equals("restart")) {
            // The app's screens close and its launch intent opens again in the same install, as when a user leaves
            // the app and opens it again.
            back.push(currentController);
            while (!back.isEmpty()) back.pop().close();
            current = null;
            open(new Intent(launch));
        } else if (p[0].equals("tap") && p.length > 1) {
            // substring(4) drops "tap". The rest, including inner spaces, is matched as an id-name
            // or a text.
            String what = step.substring(4).trim();
            // The visible tree is searched first. Only if that fails are list adapters searched,
            // with the list scrolled to a matching row.
            View v = find(root(), what, false);
            if (v == null) v = find(root(), what, true);
            if (v == null) {
                System.out.println("no view: " + what);
            } else {
                // A view in a list row that nothing in the row takes the tap of: the row is tapped.
                View c = v;
                // Climbs to the nearest clickable ancestor but stops below an AdapterView, so a
                // plain row is handled as an item click.
                while (!c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) {
                    c = (View) c.getParent();
                }
                if (!c.isClickable() && c.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) c.getParent();
                    int pos = list.getPositionForView(c);
                    list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                } else {
                    (c.isClickable() ? c : v).performClick();
                }
            }
        } else if (p[0].equals("type") && p.length > 2) {
            View v = find(root(), p[1], false);
            // setText fires the field's text watchers, as typing would.
            if (v instanceof EditText) ((EditText) v).setText(p[2]);
            else System.out.println("no text field: " + p[1]);
        } else if (!p[0].equals("wait")) {
            System.out.println("unknown step: " + step);
        }
    }

    /** The dialog or popup window showing over the screen, if any, else the screen. */
    private View root() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog takes precedence over a popup, and a popup over the screen; find and print both
        // rely on this.
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView();
        return current.getWindow().getDecorView();
    }

    /** The view with the id-name or text; with scroll, in a row of a list that is scrolled to it, as a user scrolls. */
    private View find(View v, String what, boolean scroll) {
        // Invisible and gone views are skipped along with everything inside them.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (what.equals(idName(v))) return v;
        // Texts are compared after trimming, so the step "OK" matches a label "OK ".
        if (v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (scroll && v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
            AbsListView list = (AbsListView) v;
            for (int i = 0; i < list.getCount(); i++) {
                // Each row view is built fresh from the adapter only to test whether it contains a
                // match.
                if (find(list.getAdapter().getView(i, null, list), what, false) == null) continue;
                list.setSelection(i);
                // Measuring and laying out at the list's own size makes it create the rows around
                // the selection, so the match is found among its real children.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                return find(list, what, false);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what, scroll);
                if (f != null) return f;
            }
        }
        return null;
    }

    private String idName(View v) {
        // Views without an id, and ids that have no resource entry name, give null.
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private void print() {
        // Only toasts shown since the last print are reported, and only the latest of them is
        // printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            // A toast with a picture is a view of its own: the texts in it are printed.
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("toast: " + (text != null ? text : texts(ShadowToast.getLatestToast().getView()).trim()));
        }
        System.out.println("== " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        dump(current.getWindow().getDecorView(), "");
        // Compared by identity; when a dialog or popup is showing, its tree is printed after the
        // screen's.
        if (root() != current.getWindow().getDecorView()) {
            System.out.println("== popup or dialog over it");
            dump(root(), "");
        }
    }

    private String texts(View v) {
        // Collects texts depth-first, each one followed by a space.
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).replace('\n', ' ') : "";
        String inner = indent;
        // Views with neither an id nor text are not printed and add no indent, so the output shows
        // only views that can be named or read.
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
            inner = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), inner);
        }
    }
}
