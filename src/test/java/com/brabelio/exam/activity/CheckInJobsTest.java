/*
 * Drives the daily check-in screen, the lucky-draw wheel and the share screen through Robolectric
 * against a BackendServer that each test starts fresh and stops. setUp aims the application at
 * that server and logs a user in, so every test begins as the same signed-in user. Tests build
 * activities, click views found by their visible label through withText, and then poll with until
 * while server replies reach the calendar, dialogs, toasts or the wheel. The polling, toast and
 * intent helpers come from BillingJobsTest, so both test classes check results the same way.
 */
package com.brabelio.exam.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.StartRunner;
import com.brabelio.exam.view.LuckyPanView;
import com.brabelio.lib.mydatepicker.DatePickerManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.brabelio.exam.activity.BillingJobsTest.ask;
import static com.brabelio.exam.activity.BillingJobsTest.started;
import static com.brabelio.exam.activity.BillingJobsTest.texts;
import static com.brabelio.exam.activity.BillingJobsTest.toastShows;
import static com.brabelio.exam.activity.BillingJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Daily check-in with its calendar, the lucky draw and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobsTest {
    /**
     * A new server per test, so rows a test puts into its tables are the only check-ins and draws
     * that test sees.
     */
    private BackendServer server;
    private ExamContext app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = (ExamContext) RuntimeEnvironment.getApplication();
        // Aimed before logging in, so the login goes to this test's server and not to one left
        // over from another test.
        StartRunner.pointAt(app, server);
        BillingJobsTest.logIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose whole text equals
     * the given one, or null when none does; buttons are TextViews too, so they are found by their
     * label as well.
     */
    static TextView withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The day so many days from today, as the server writes check-in days (2026-3-5). */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Calendar months start at zero, hence the +1; no zero padding is added, so a single-digit
        // month or day stays one digit, matching the server's form.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void checkInContinuesTheStreakMarksTodayAndASecondIsRefused() throws Exception {
        // the user checked in on the two days before today
        for (int offset = -2; offset < 0; offset++) {
            // Offsets -2 and -1 seed yesterday and the day before for user 1001, which is what
            // makes the screen report a two-day streak before today.
            server.table("signins").put(new JSONObject().put("user_id", "1001").put("addtimeDate", day(offset)));
        }
        final CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class,
                new Intent(app, CheckInActivity.class)).setup().get();
        until("the streak from the server's list", new Callable<Boolean>() {
            public Boolean call() {
                return withText(checkIn.calendarView, "连续签到2天") != null;
            }
        });
        // Taken before the click so the decoration check below asks about the same day the
        // check-in marked.
        Calendar c = Calendar.getInstance();
        final String today = day(0);
        withText(checkIn.calendarView, "签到").performClick();
        until("the check-in result", new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("签到成功");
            }
        });
        // signedDates holds the newest day first, so index 0 must be the day just signed.
        assertEquals(today, checkIn.signedDates.get(0));
        // The date picker is asked with a 1-based month as well, the same +1 as day().
        assertTrue(DatePickerManager.getInstance().isDecorated(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)));
        assertTrue(withText(checkIn.calendarView, "已签到") != null);
        assertTrue(withText(checkIn.calendarView, "连续签到3天") != null);
        // The server's list is newest first too, so its first row must be today.
        assertEquals(today, ask(server, "signin/signlist", "").getJSONArray("content").getJSONObject(0).getString("addtimeDate"));

        // opened again, the server's list (newest first) shows today signed and the streak; a second one is refused
        final CheckInActivity again = Robolectric.buildActivity(CheckInActivity.class,
                new Intent(app, CheckInActivity.class)).setup().get();
        until("the signed days", new Callable<Boolean>() {
            public Boolean call() {
                return withText(again.calendarView, "已签到") != null;
            }
        });
        assertTrue(withText(again.calendarView, "连续签到3天") != null);
        // Asks for a check-in once more on an already signed day; the server refuses it, and the
        // refusal reaches the user as a toast.
        again.loadUserPoints(true);
        until("the server's refusal", toastShows("已经签到过了"));
        // Two seeded rows plus today make three; the refused request adds no row.
        assertEquals(3, ask(server, "signin/signlist", "").getInt("total_record"));
    }

    @Test
    public void luckyPanStopsOnTheServersSlot() throws Exception {
        final CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class,
                new Intent(app, CheckInActivity.class)).setup().get();
        // The draw button only starts LuckyPanActivity; started returns the intent so the wheel
        // can be built from it.
        withText(checkIn.getWindow().getDecorView(), "幸运抽奖").performClick();
        Intent lucky = started(checkIn);
        // Three draws succeed in a row; the fourth, below, meets the day's limit.
        for (int i = 0; i < 3; i++) {
            final LuckyPanActivity pan = Robolectric.buildActivity(LuckyPanActivity.class, lucky).setup().get();
            pan.luckyPanView.performClick();
            // The wheel's angle is private, so it is read by reflection; a nonzero angle or a
            // running wheel shows the server's draw has arrived.
            final Field angle = LuckyPanView.class.getDeclaredField("angle");
            angle.setAccessible(true);
            until("a wheel turning to the drawn slot", new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    return angle.getFloat(pan.luckyPanView) != 0 || pan.luckyPanView.isRunning();
                }
            });
            if (pan.luckyPanView.isRunning()) pan.luckyPanView.toggle(); // a tap while turning stops it at its end
            Field target = LuckyPanView.class.getDeclaredField("target");
            target.setAccessible(true);
            // target is the slot the server drew, one of six 60-degree slots.
            int slot = target.getInt(pan.luckyPanView);
            assertTrue(slot >= 0 && slot < 6);
            // the slot under the pointer at the top (270 degrees) is the one the server drew
            float under = ((270 - angle.getFloat(pan.luckyPanView)) % 360 + 360) % 360;
            assertEquals(slot, (int) (under / 60));
        }
        // the day's allowance is used up
        LuckyPanActivity pan = Robolectric.buildActivity(LuckyPanActivity.class, lucky).setup().get();
        pan.luckyPanView.performClick();
        until("the server's refusal", toastShows("抽奖次数已经用完"));
    }

    @Test
    public void shareScreenCopiesTheTextAndShowsItsQrCode() throws Exception {
        final CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class,
                new Intent(app, CheckInActivity.class)).setup().get();
        // The share button starts ShareActivity, which is then built from the captured intent.
        withText(checkIn.getWindow().getDecorView(), "每日分享").performClick();
        Intent share = started(checkIn);
        final ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        until("the QR code", new Callable<Boolean>() {
            public Boolean call() {
                return screen.qrCodeView.getDrawable() instanceof BitmapDrawable;
            }
        });
        // The QR bitmap is read back pixel by pixel and scanned with ZXing, so the test checks the
        // encoded link itself and not only that an image exists.
        Bitmap qr = ((BitmapDrawable) screen.qrCodeView.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // QRCodeReader throws when it finds no code, which fails the test as well.
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(screen.shareLink, scanned);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opening the share screen alone must have put the share text on the clipboard; no copy
        // button is pressed.
        assertEquals(screen.shareContent, clip.getText().toString());
    }
}
