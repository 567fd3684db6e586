/*
 * Bound service that keeps the user's study data in step with the server and shows status
 * notifications. Clients go through CloudBinder to run syncUserData or syncCategories. Each of
 * these submits loader or sync tasks, and results come back through callback objects that hold a
 * reference to this service. For each data kind (practices, favourites, notes, reports), it either
 * fetches the remote history or uploads unsynced local rows, depending on a preference flag and
 * the local row count. All notifications share one lazily built Notification and RemoteViews pair.
 */
package com.brabelio.exam.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.loader.FavListTask;
import com.brabelio.lib.api.loader.FavSyncTask;
import com.brabelio.lib.loader.NoteListLoader;
import com.brabelio.lib.api.loader.NoteSyncTask;
import com.brabelio.lib.loader.PracticeListLoader;
import com.brabelio.lib.api.loader.PracticeSyncTask;
import com.brabelio.lib.loader.ReportListTask;
import com.brabelio.lib.api.loader.ReportSyncTask;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.QFav;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionFavDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.ResourceUtil;

import java.util.List;

public class CloudService extends Service {

    /**
     * A single binder instance is handed to every client that binds.
     */
    private final IBinder binder = new CloudBinder();
    private static String TAG = "CloudService";
    /**
     * Set in onCreate from the Application. Loaders, tasks and callbacks all read it, so no sync
     * should be triggered before onCreate has run.
     */
    AppContext appContext;
    private NotificationManager notificationManager;
    /**
     * Null until the first updateNotification call. initNotification fills it together with
     * notificationManager and remoteViews.
     */
    private Notification notification;
    private RemoteViews remoteViews;

    public CloudService() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.error(TAG + "->onStartCommand");
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service on
        // its own.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        LogUtil.debug(TAG + "->PlayVoiceService onCreate");
        // The cast requires the application class to be AppContext; otherwise a ClassCastException
        // is thrown here.
        appContext = (AppContext) getApplication();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        LogUtil.error(TAG + "->onBind");
        return binder;
    }

    /**
     * Local binder whose methods only forward to the private sync methods of the enclosing
     * service.
     */
    public class CloudBinder extends Binder {
        public void syncUserData() {
            CloudService.this.syncUserData();
        }

        public void syncCategories() {
            CloudService.this.syncCategories();
        }
    }

    private void syncCategories() {
        CategoryListLoader categoryListLoader = new CategoryListLoader(appContext, 0);
        // The loaded list reaches CategorySyncCallback, which may post notification 5 through
        // updateNotification.
        final CategoryListLoader.CategoryListListener listener = new CategorySyncCallback(CloudService.this);
        categoryListLoader.setListener(listener);
        categoryListLoader.submit();
    }

    // Upload local records once the remote history has been loaded; otherwise fetch it first
    private void syncUserData() {
        boolean hasLoadHistory = PrefsUtils.getBoolean(appContext, "loadExamHistory", false);
        // Example for practices: with 3 local rows and the flag true, unsynced rows are uploaded;
        // with 0 rows or the flag false, the remote history is fetched instead. The four blocks
        // are independent of each other, and each one only submits a task.
        if (PracticeDao.count2() == 0 || !hasLoadHistory) {
            fetchRemotePractice();
        } else {
            syncPractices();
        }

        boolean hasLoadFavHistory = PrefsUtils.getBoolean(appContext, "loadFavHistory", false);
        if (QuestionFavDao.countFavs() == 0 || !hasLoadFavHistory) {
            fetchRemoteFavorites();
        } else {
            syncFavorites();
        }

        boolean hasLoadNote = PrefsUtils.getBoolean(appContext, "loadNote", false);
        if (NoteDao.countNotes() == 0 || !hasLoadNote) {
            fetchRemoteNotes();
        } else {
            syncNotes();
        }

        boolean tryToLoadReport = PrefsUtils.getBoolean(appContext, "loadReport", false);
        if (ReportDao.count() == 0 || !tryToLoadReport) {
            fetchRemoteReports();
        } else {
            syncReports();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.error(TAG + "AutoPlayService onDestroy is called");
        super.onDestroy();
        try {
            // If no notification was ever shown, notificationManager is still null. The exception
            // that follows is caught and printed, so destruction continues. cancelAll removes
            // every notification this app has posted.
            cancelNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notification = new Notification();

        // Uses the public Notification fields with a custom layout instead of a builder, so icon,
        // ticker, time, view and intent are each set by hand.
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "总题库";
        notification.when = (long) System.currentTimeMillis();

        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        // The logo is looked up by resource name through ResourceUtil, not by a compiled R id.
        remoteViews.setImageViewResource(R.id.notice_icon, ResourceUtil.getResId(appContext, "logo"));
        remoteViews.setTextViewText(R.id.notice_time, "");
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        Intent intentNews = new Intent(CloudService.this, MainActivity.class);
        intentNews.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // MainActivity is only the default tap target; updateNotification replaces it whenever a
        // caller passes its own PendingIntent.
        PendingIntent pendingIntentNews = PendingIntent.getActivity(CloudService.this, 0, intentNews, 0);
        notification.contentView = remoteViews;
        notification.contentIntent = pendingIntentNews;
        // The default sound plays each time notify is called with this object.
        notification.defaults = Notification.DEFAULT_SOUND;
    }

    private void cancelNotification() {
        notificationManager.cancelAll();
    }

    public void updateNotification(int notificationId, String title, String subTitle, PendingIntent intent) {
        LogUtil.error("updateNotification:" + notificationId + title + subTitle);

        // Built lazily on first use. Later calls change only the title, subtitle and, optionally,
        // the tap target of the same object.
        if (notification == null) {
            initNotification();
        }

        remoteViews.setTextViewText(R.id.notice_title, title);

        remoteViews.setTextViewText(R.id.notice_sub_title, subTitle);

        // A null intent keeps whatever target was set last, which may be an earlier caller's
        // rather than MainActivity.
        if (intent != null) {
            notification.contentIntent = intent;
        }

        // Posting with an id that is already shown replaces that notification in place.
        notificationManager.notify(notificationId, notification);
    }

    private void syncPractices() {
        List<Practice> practices = PracticeDao.getUnsyncedPractices();
        // Nothing is submitted when there are no unsynced practices.
        if (practices != null && practices.size() != 0) {
            PracticeSyncTask practiceSyncTask = new PracticeSyncTask(appContext, practices);
            // PracticeSyncCallback has empty handlers, so the outcome is not acted on here.
            practiceSyncTask.setCallback(new PracticeSyncCallback(CloudService.this));
            practiceSyncTask.submit();
        }
    }

    private void syncFavorites() {
        List<QFav> favs = QuestionFavDao.getUnsyncedFavs();
        if (favs != null && favs.size() != 0) {
            FavSyncTask favSyncTask = new FavSyncTask(appContext, favs);
            // No callback is set for favourites, unlike practices and reports.
            favSyncTask.submit();
        }
    }

    private void syncNotes() {
        List<Note> notes = NoteDao.getUnsyncedNotes();
        // As with practices, an empty or null list submits nothing, and no callback is attached.
        if (notes != null && notes.size() != 0) {
            NoteSyncTask noteSyncTask = new NoteSyncTask(appContext, notes);
            noteSyncTask.submit();
        }
    }

    private void syncReports() {
        List<Report> reports = ReportDao.listUnsynced();
        if (reports != null && reports.size() != 0) {
            ReportSyncTask reportSyncTask = new ReportSyncTask(appContext, reports);
            reportSyncTask.setCallback(new ReportSyncCallback(CloudService.this));
            reportSyncTask.submit();
        }
    }

    private void fetchRemotePractice() {
        PracticeListLoader remotePractice = new PracticeListLoader(appContext);
        // The downloaded history is handed to ExamHistoryCallback, which holds this service.
        final ExamHistoryCallback examHistoryCallback = new ExamHistoryCallback(CloudService.this);
        remotePractice.setListener(examHistoryCallback);
        remotePractice.submit();
    }

    private void fetchRemoteFavorites() {
        FavListTask favListTask = new FavListTask(appContext);
        final FavHistoryCallback favHistoryCallback = new FavHistoryCallback(CloudService.this);
        favListTask.setListener(favHistoryCallback);
        favListTask.submit();
    }

    private void fetchRemoteNotes() {
        NoteListLoader listLoader = new NoteListLoader(appContext);
        // NoteListLoader takes its callback through setCallback, while the other loaders use
        // setListener.
        final NoteCallback noteCallback = new NoteCallback(CloudService.this);
        listLoader.setCallback(noteCallback);
        listLoader.submit();
    }

    private void fetchRemoteReports() {
        ReportListTask reportListTask = new ReportListTask(appContext);
        // Downloaded reports go to ReportCallback, which holds this service.
        final ReportCallback reportCallback = new ReportCallback(CloudService.this);
        reportListTask.setListener(reportCallback);
        reportListTask.submit();
    }
}
