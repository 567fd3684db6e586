/*
 * Downloads a URL on a new thread into a file under saveDir, and reports the response code, the
 * progress and one final result to a listener on the main thread. download takes a snapshot of the
 * current listener and target path, may show a cancelable progress dialog, and then starts
 * downloadFile. Cancelling the dialog sets a volatile flag that the read loop checks. Data goes to
 * a ".tmp" file and is renamed to the target only after a full, uncancelled read, so no partial
 * data sits under the final name. Call initPaths and setListener before download, because download
 * reads both when it starts.
 */
package com.brabelio.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载: 在后台线程下载到应用文件目录(或外部文件目录), 结果在主线程回调
 */
public class DownloadManager {

    /**
     * 下载回调, 均在主线程调用
     */
    public interface DownloadListener {
        /** 服务器响应码 */
        void onCode(int code);

        /** 下载进度 0-100 */
        void onProgress(int progress);

        /** 下载失败 */
        void onFinished();

        /** 下载成功, 参数为文件完整路径 */
        void onSuccess(String path);

        /** 用户取消了下载 */
        void onCancel();
    }

    /**
     * Created lazily with the application context; instances made by the public constructor or by
     * subclasses are separate from it.
     */
    private static DownloadManager instance;

    protected final Context context;
    /**
     * Bound to the main looper, so all listener and dialog calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadListener listener;
    /**
     * The internal files directory until initPaths changes it.
     */
    private String saveDir;
    /**
     * Volatile because the dialog's cancel callback sets it on the main thread while the download
     * thread reads it. There is one flag per manager, shared by any overlapping downloads.
     */
    private volatile boolean cancelled;

    public DownloadManager(Context context) {
        this.context = context;
        this.saveDir = context.getFilesDir().getAbsolutePath();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 设置保存目录: true 时优先使用外部文件目录(安装包需要其他应用可读), 否则为应用文件目录
     */
    public void initPaths(boolean external) {
        // The external directory is tried only when asked for and the media is mounted;
        // getExternalFilesDir can still return null, and both cases fall back to internal storage.
        File dir = null;
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        saveDir = dir.getAbsolutePath();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 开始下载
     *
     * @param url      下载地址
     * @param fileName 保存的文件名
     * @param activity 不为空时显示可取消的进度框
     */
    public void download(final String url, final String fileName, Activity activity) {
        // Cleared for each new download, which also clears a cancel meant for a download still
        // running on this manager.
        cancelled = false;
        // Captured now, so a later setListener call does not redirect the callbacks of this
        // download.
        final DownloadListener callback = listener;
        final String target = saveDir + File.separator + fileName;
        ProgressDialog dialog = null;
        // A finishing activity gets no dialog, and the download goes ahead without one.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("正在下载...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    cancelled = true;
                }
            });
            dialog.show();
        }
        final ProgressDialog progressDialog = dialog;
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(url, target, callback, progressDialog);
            }
        }).start();
    }

    private void downloadFile(String url, String target, final DownloadListener callback, final ProgressDialog dialog) {
        HttpURLConnection conn = null;
        // Temporary file beside the target; result stays at failure unless it is set to success or
        // cancel below.
        File tmp = new File(target + ".tmp");
        int result = 0; // 0 失败, 1 成功, 2 取消
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            final int code = conn.getResponseCode();
            // The code is reported for every response, non-200 ones included, before any body is
            // read.
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCode(code);
                    }
                }
            });
            if (code == HttpURLConnection.HTTP_OK) {
                // -1 when the server sends no length; no progress is reported then.
                long total = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(tmp);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int len;
                    // The flag is checked after each read, so a cancel takes effect within one
                    // 8192-byte chunk, and the chunk just read is not written.
                    while ((len = in.read(buffer)) != -1) {
                        if (cancelled) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // For example 40960 of 102400 bytes gives 40; a post happens only when
                            // the whole percent changes, so there are at most about 101 progress
                            // posts.
                            final int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null) {
                                            dialog.setProgress(progress);
                                        }
                                        if (callback != null) {
                                            callback.onProgress(progress);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } finally {
                    // Closed before the rename below.
                    out.close();
                    in.close();
                }
                if (cancelled) {
                    tmp.delete();
                    result = 2;
                } else {
                    File file = new File(target);
                    // Any earlier file at the target is deleted before the rename; if renameTo
                    // returns false, the result stays at failure and the .tmp file is left in
                    // place.
                    if (file.exists()) {
                        file.delete();
                    }
                    result = tmp.renameTo(file) ? 1 : 0;
                }
            } else {
                // A non-200 code creates no temporary file and ends as a failure.
                LogUtil.error("下载失败,响应码:" + code + " " + url);
            }
        } catch (Exception e) {
            LogUtil.error("下载失败:" + e.toString());
            // Any exception, including the 30 s connect and 60 s read timeouts, deletes the
            // partial data and ends as a failure.
            tmp.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final int state = result;
        final String path = target;
        // Each download gets exactly one final callback, after the dialog is dismissed: onSuccess
        // with the full path, onCancel, or onFinished on failure.
        post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    try {
                        // Errors from dismiss are only logged, so the result callback still runs.
                        dialog.dismiss();
                    } catch (Exception e) {
                        LogUtil.error(e.toString());
                    }
                }
                if (callback == null) {
                    return;
                }
                if (state == 1) {
                    callback.onSuccess(path);
                } else if (state == 2) {
                    callback.onCancel();
                } else {
                    callback.onFinished();
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
