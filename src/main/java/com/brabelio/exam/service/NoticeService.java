/*
 * Service that polls the server for notices on a timer and shows them as notifications. In
 * onCreate, it registers a broadcast receiver, starts a Timer that runs NoticeTimerTask at once
 * and then every checkIntervalMs, and picks a notification id. fetchNotices submits a list request
 * whose results go to NoticeListCallback. showNotice builds a notification for one notice, with
 * the unread count in its subtitle. onDestroy stops the timer, unregisters the receiver and clears
 * notifications.
 */
package com.brabelio.exam.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.NoticeListActivity;
import com.brabelio.lib.loader.NoticeListLoader;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoticeService extends Service {

    private final IBinder binder = new NoticeBinder();
    private static String TAG = "NoticeService";
    private MsgReceiver msgReceiver;
    private AppContext appContext;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    /**
     * Ten minutes in milliseconds (600000); onCreate may replace it with the configured value.
     */
    private int checkIntervalMs = 1000 * 60 * 10;

    public NoticeService() {
    }

    /**
     * Has no methods. Binding only returns a handle, and the polling runs independently of any
     * client.
     */
    public class NoticeBinder extends Binder {

    }

    Handler handler = new NoticeHandler(NoticeService.this);
    /**
     * Timer starts its thread when this field is created. A cancelled Timer cannot schedule again,
     * so polling resumes only with a new service instance.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new NoticeTimerTask(NoticeService.this);

    @Override
    public IBinder onBind(Intent arg0) {
        LogUtil.error(TAG + "->onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.error(TAG + "->onStartCommand");
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        LogUtil.debug(TAG + "->PlayVoiceService onCreate");
        appContext = (AppContext) getApplication();
        // The receiver only logs broadcasts for this action; onDestroy unregisters it.
        msgReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brabelio.exam.service.NOTICE_SERVICE");
        registerReceiver(msgReceiver, filter);

        // Polling interval comes from the server config; too small values fall back to ten minutes
        String freqStr = ConfigDao.getConfigValue("notification_inteval");
        checkIntervalMs = StringUtils.toIntOrDefault(freqStr, checkIntervalMs);
        // The value is in milliseconds. For example, "60000" polls every minute, while 30000 or
        // less falls back to 600000.
        if (checkIntervalMs <= 30000) {
            checkIntervalMs = 1000 * 60 * 10;
        }

        // A delay of 0 runs the first check immediately. This schedule overload is fixed-delay, so
        // each period counts from the end of the previous run.
        timer.schedule(timerTask, 0, checkIntervalMs);

        // The id is stored in preferences so every start reuses it. A random value from 0 to 9999
        // is picked only when none was saved, and a saved 0 counts as unset on the next start.
        notificationId = PrefsUtils.getInt(appContext, "notification_id", 0);
        if (notificationId == 0) {
            notificationId = (int)(Math.random() * 10000);
            PrefsUtils.saveInt(appContext, "notification_id", notificationId);
        }
    }

    /**
     * Field initialisers run before onCreate, so this 1 is always overwritten there.
     */
    private int notificationId = 1;

    @Override
    public void onDestroy() {
        LogUtil.error(TAG + "AutoPlayService onDestroy is called");
        super.onDestroy();
        // The timer is stopped first so no further fetch gets scheduled during cleanup.
        timer.cancel();
        try {
            // unregisterReceiver throws if the receiver is not registered. In that case
            // cancelNotifications is skipped, and the exception is printed.
            unregisterReceiver(msgReceiver);
            cancelNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void fetchNotices() {
        NoticeListLoader listLoader = new NoticeListLoader(appContext);
        NoticeListCallback callback = new NoticeListCallback(NoticeService.this);
        listLoader.setCallback(callback);
        listLoader.submit();
    }

    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.error(TAG + "->MsgReceiver 收到以广播");
        }
    }

    @SuppressLint("SimpleDateFormat")
    final void showNotice(Notice notice) {
        // Each call builds a fresh Notification and RemoteViews instead of reusing the previous
        // ones.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notification = new Notification();

        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "总题库";
        notification.when = (long) System.currentTimeMillis();


        List<Notice> notices = NoticeDao.getUnreadNotices();
        String beforeText = "";
        if (notices != null && notices.size() > 0) {
            // For example, 3 unread notices put "[3条]" in front of the subtitle; with none, there
            // is no prefix.
            beforeText = "[" + notices.size() + "条]";
        }

        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        remoteViews.setTextViewText(R.id.notice_title, notice.getNotice_title());
        remoteViews.setTextViewText(R.id.notice_sub_title, beforeText + notice.getNotice_sub_title());
        remoteViews.setImageViewResource(R.id.notice_icon, ResourceUtil.getResId(appContext, "logo"));

        String updateTime = "";
        // notice_date is in seconds, hence the multiplication by 1000, and 0 or less leaves the
        // time blank. "ah:mm" gives an AM/PM marker followed by 12-hour time.
        if (notice.getNotice_date() > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ah:mm");
            updateTime = simpleDateFormat.format(Long.valueOf(notice.getNotice_date() * 1000L));
        }

        remoteViews.setTextViewText(R.id.notice_time, updateTime);
        notification.flags = Notification.FLAG_AUTO_CANCEL;


        Intent intentNews = new Intent(NoticeService.this, NoticeListActivity.class);



        intentNews.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // Request code 0 with no flags means every notice shares the same PendingIntent to the
        // notice list.
        PendingIntent pendingIntentNews = PendingIntent.getActivity(NoticeService.this, 0, intentNews, 0);
        notification.contentView = remoteViews;
        notification.contentIntent = pendingIntentNews;

        notification.defaults = Notification.DEFAULT_SOUND;




        // Every notice uses the same id, so a new notice replaces the one shown before it.
        notificationManager.notify(notificationId, notification);
    }

    private void cancelNotifications() {
        try {
            // Skipped when no notice was ever shown. Any exception from cancelAll is swallowed.
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
        }
    }
}
