/*
 * Bound service that downloads question data one category at a time and, on request, a new app
 * package. It reports through notifications and an optional ProgressListener. DownloadBinder is
 * the entry point: startDownload works through the leaf categories, and downloadAllQuestions
 * submits a version info request handled by UpgradeCallback. downloadCategory sets isDownloading
 * and hands the loader's result to CategoryDownloadCallback. The categories, downloadCount and
 * isDownloading fields are package-visible state shared with such callbacks. A preference flag
 * under downloadKey stops a repeated full download.
 */
package com.brabelio.exam.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.DecompressionActivity;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.loader.VersionInfoRequest;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.util.FileDownloader;
import com.brabelio.lib.util.HashUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.ResourceUtil;

import java.util.List;

public class DownloadService extends Service {
    /**
     * Receives progress and text messages for a client. It may be null, so each use in
     * downloadQuestions checks it first.
     */
    public interface ProgressListener {
        public void onProgress(float totalProgress);

        public void onMessage(String message);
    }

    private final IBinder binder = new DownloadBinder();
    private static String TAG = "DownloadService";
    AppContext appContext;
    private NotificationManager notificationManager;
    private Notification progressNotification;

    /**
     * The progress and update notifications use separate fixed ids so they never replace each
     * other.
     */
    public static int PROGRESS_NOTIFICATION_ID = 12322;

    /**
     * Read in downloadQuestions to refuse a repeat download. onCreate may extend it, so its value
     * is settled once the service is created.
     */
    String downloadKey = "download_all_questions";
    ProgressListener listener;
    private RemoteViews progressRemoteViews;

    public static int UPDATE_NOTIFICATION_ID = 12321;
    private Notification updateNotification;
    private RemoteViews updateRemoteViews;
    /**
     * Reset to 0 each time the category list is reloaded in downloadQuestions.
     */
    int downloadCount = 0;
    /**
     * Set to true under the service's lock in downloadCategory, which refuses a second start while
     * it is true. This class never sets it back to false.
     */
    boolean isDownloading = false;

    /**
     * Queue of leaf categories; downloadQuestions always starts the first entry.
     */
    List<Category> categories;

    public DownloadService() {

    }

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

    public class DownloadBinder extends Binder {
        public void startDownload() {
            LogUtil.error("start to download");
            downloadQuestions();
        }

        public void downloadAllQuestions() {
            DownloadService.this.downloadAllQuestions();
        }

        public void setProgressListener(final ProgressListener listener) {
            DownloadService.this.listener = listener;
        }
    }

    @Override
    public void onCreate() {
        LogUtil.debug(TAG + "->PlayVoiceService onCreate");
        appContext = (AppContext) getApplication();
        if (appContext != null) {
            // Golden members keep a separate "downloaded" flag
            if (appContext.getCurrentUser() != null && appContext.isGoldenMember()) {
                // For example, the key becomes download_all_questions_1. It is appended once per
                // service instance.
                downloadKey += "_1";
            }
        }
    }

    private void downloadAllQuestions() {
        VersionInfoRequest versionInfoRequest = new VersionInfoRequest(appContext, true);
        // The reply is handled by UpgradeCallback, which holds this service.
        versionInfoRequest.setListener(new UpgradeCallback(DownloadService.this));
        versionInfoRequest.submit();
    }

    final void prepareApkDownload(String url, String versionName) {
        LogUtil.error("准备下载" + url);
        // The file name is built from a hash of the URL, in the form new_app_<hash>.apk.
        String packageName = "new_app_" + HashUtil.hash(url) + ".apk";
        LogUtil.error("准备下载文件名" + packageName);
        FileDownloader downloadManager = FileDownloader.getInstance(appContext);
        // Paths are prepared before the listener is set and the download starts.
        downloadManager.initPaths(true);
        // DownloadCallback receives both this service and the version name of the file being
        // fetched.
        downloadManager.setListener(new DownloadCallback(DownloadService.this, versionName));
        downloadManager.download(url, packageName, null);
    }

    private void downloadQuestions() {
        // While a download runs, the request is only reported to the listener, and nothing new
        // starts.
        if (isDownloading) {
            if (listener != null) {
                listener.onMessage("正在下载...");
            }
            return;
        }

        // Defaults to false, so a download goes ahead when no flag has been saved yet.
        boolean hasDownload = PrefsUtils.getBoolean(appContext, downloadKey, false);
        if (hasDownload) {
            if (listener != null) {
                listener.onMessage("无需重复下载");
                listener.onMessage("若要重新下载，请先点击 清除题目缓存 ，再重新下载最新数据。");
            }
            return;
        }

        if (categories == null || categories.isEmpty()) {
            // Leaves are loaded when no download is queued: first time, or again after a finished
            // one (the cache may have been cleared since); a failed category stays queued for retry.
            categories = CategoryDao.listLeaves(0);
            downloadCount = 0;
        }

        // Only the first queued category is started here. For example, with 12 leaves, one call
        // fetches just leaf 0.
        if (categories != null && categories.size() > 0) {
            downloadCategory(categories.get(0));
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.error(TAG + "AutoPlayService onDestroy is called");
        super.onDestroy();
        try {
            // cancelAll clears every notification of the app. An exception, such as one from a
            // manager that was never set, is printed rather than thrown.
            cancelNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void downloadCategory(Category category) {
        // Check and set happen together under the lock, so two concurrent calls cannot both start
        // a load.
        synchronized (DownloadService.this) {
            if (isDownloading) {
                return;
            }
            isDownloading = true;
        }
        QuestionListLoader loader = new QuestionListLoader(appContext, category.getId());
        // The result goes to CategoryDownloadCallback along with the category being fetched.
        loader.setCallback(new CategoryDownloadCallback(DownloadService.this, category));
        loader.submit();
    }

    public void showUpdateNotification(String filePath, String message) {
        // Built only once, so later calls post the same notification with the file path and
        // message from the first call.
        if (updateNotification == null) {
            initUpdateNotification(filePath, message);
        }
        notificationManager.notify(UPDATE_NOTIFICATION_ID, updateNotification);
    }

    public void updateProgress(int progress, String message) {
        if (progressNotification == null) {
            initProgressNotification();
        }
        // Progress is on a 0 to 100 scale. For example, 45 fills the bar to 45% and shows "45%".
        progressNotification.contentView.setProgressBar(R.id.pBar, 100, progress, false);
        progressNotification.contentView.setTextViewText(R.id.notice_time, progress + "%");
        progressNotification.contentView.setTextViewText(R.id.notice_title, message);
        // Sound plays only at 100, so intermediate steps of the bar stay silent.
        if (progress == 100) {
            progressNotification.defaults = Notification.DEFAULT_SOUND;
        } else {
            progressNotification.defaults = 0;
        }

        notificationManager.notify(PROGRESS_NOTIFICATION_ID, progressNotification);
    }

    @SuppressLint("SimpleDateFormat")
    private void initProgressNotification() {
        // notificationManager is also set in initUpdateNotification, so whichever notification is
        // built first provides it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        progressNotification = new Notification();

        progressNotification.icon = R.drawable.ic_launcher;
        progressNotification.tickerText = "总题库";
        progressNotification.when = (long) System.currentTimeMillis();

        progressRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_item_progress);

        progressRemoteViews.setTextViewText(R.id.notice_title, "正在下载最新数据");
        progressRemoteViews.setImageViewResource(R.id.notice_icon, ResourceUtil.getResId(appContext, "logo"));
        progressNotification.flags = Notification.FLAG_AUTO_CANCEL;

        // Tapping opens DecompressionActivity; the single-top flag reuses it if it is already on
        // top.
        Intent intentNews = new Intent(DownloadService.this, DecompressionActivity.class);

        intentNews.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntentNews = PendingIntent.getActivity(DownloadService.this, 0, intentNews, 0);
        progressNotification.contentView = progressRemoteViews;
        progressNotification.contentIntent = pendingIntentNews;
        progressNotification.defaults = Notification.DEFAULT_SOUND;

        // Posted right away with the initial title, before updateProgress fills in the bar.
        notificationManager.notify(PROGRESS_NOTIFICATION_ID, progressNotification);
    }

    private void initUpdateNotification(String filePath, String message) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        updateNotification = new Notification();

        updateNotification.icon = R.drawable.ic_launcher;
        updateNotification.tickerText = "总题库";
        updateNotification.when = (long) System.currentTimeMillis();

        updateRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        updateRemoteViews.setTextViewText(R.id.notice_title,"有新版本的总题库已为您做好安装准备");
        updateRemoteViews.setTextViewText(R.id.notice_sub_title, message);
        updateRemoteViews.setTextViewText(R.id.notice_time, "升级");
        updateRemoteViews.setImageViewResource(R.id.notice_icon, ResourceUtil.getResId(appContext, "logo"));
        updateNotification.flags = Notification.FLAG_AUTO_CANCEL;

        // Tapping the notification opens the package installer for the downloaded apk
        Intent intentNews = new Intent(Intent.ACTION_VIEW);
        String URL = "file://" + filePath;
        intentNews.setDataAndType(Uri.parse(URL), "application/vnd.android.package-archive");
        // A new task is required because the activity is launched from a notification, not from an
        // existing activity.
        intentNews.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntentNews = PendingIntent.getActivity(DownloadService.this, 0, intentNews, 0);
        updateNotification.contentView = updateRemoteViews;
        updateNotification.contentIntent = pendingIntentNews;
        updateNotification.defaults = Notification.DEFAULT_SOUND;

        notificationManager.notify(UPDATE_NOTIFICATION_ID, updateNotification);
    }

    private void cancelNotifications() {
        notificationManager.cancelAll();
    }
}
