/*
 * Application object whose startup makes sure a persistent device key exists, opens the exam
 * database, binds the cloud and voice services and initialises SdkInitializer. The connection
 * classes store the bound binders in package-visible fields. The sync, speak and download methods
 * forward to those binders only when they are non-null, so calls made before binding finishes are
 * dropped. startDownloadService either binds a new connection that starts the download when it
 * connects, or reuses a binder it already holds.
 */
package com.brabelio.exam;

import android.content.Intent;
import android.content.ServiceConnection;

import com.tencent.wcdb.database.SQLiteException;
import com.brabelio.exam.service.CloudService;
import com.brabelio.exam.service.DownloadService;
import com.brabelio.exam.service.voice.PlayVoiceService;
import com.brabelio.exam.utils.ExamDbHelper;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.StringUtils;

import java.util.UUID;

public class ExamContext extends AppContext {

    /**
     * Database name. It gets the runtime package as a prefix when that differs from the package
     * name, so a runtime package "com.a" gives "com.awclibmsc.so".
     */
    private String libName = "wclibmsc.so";
    /**
     * Created once per application, so each bindService call receives the same connection object.
     */
    private ServiceConnection cloudConnection = new CloudConnection(this);
    private ServiceConnection voiceConnection = new VoiceConnection(this);
    /**
     * Set by the connection classes when binding completes and null before that, so every use is
     * null-checked.
     */
    CloudService.CloudBinder cloudService;
    PlayVoiceService.LocalBinder voiceService;
    DownloadService.DownloadBinder downloadService;


    @Override
    public void onCreate() {
        super.onCreate();

        if (!getRuntimePackage().equals(getPackageName())) {
            libName = getRuntimePackage() + libName;
        }

        // The app version code is handed to ExamDbHelper together with the database name.
        int version = AppInstallUtil.getVersionCode(this);
        //获取用户的HASH值KEY
        String deviceKey = PrefsUtils.getString(this, "dk");
        // Runs on first launch or after preferences are cleared: a random UUID is created and
        // stored under "dk" so that later launches reuse it.
        if (StringUtils.isEmpty(deviceKey)) {
            deviceKey = UUID.randomUUID().toString();
            PrefsUtils.putString(this, "dk", deviceKey);
        }
        String str = deviceKey + "SALT_PLACEHOLDER";
        // On SQLiteException the database file is deleted and initialisation runs once more; an
        // exception on that second try is not caught here and leaves onCreate. Any other exception
        // only shows a toast, without a retry.
        try {
            DbManager.init(getApplicationContext(), new ExamDbHelper(this, "密码", libName, version));
        } catch (SQLiteException sqle) {
            AppUtil.showToast(this, "数据升级,请重新登录并解压最新数据.");
            this.deleteDatabase(libName);
            DbManager.init(getApplicationContext(), new ExamDbHelper(this, "密码", libName, version));
        } catch (Exception e3) {
            AppUtil.showToast(this, "系统错误" + e3.getMessage());
        }
        //start service
        if (!AppInstallUtil.isServiceRunning(this, CloudService.class)) {
            LogUtil.debug("->cloud service not run");
            bindService(new Intent(this, CloudService.class),
                    cloudConnection, BIND_AUTO_CREATE);
        } else {
            LogUtil.debug("->cloud service is running");
        }
        if (!AppInstallUtil.isServiceRunning(this, PlayVoiceService.class)) {
            LogUtil.debug("->voice service not run");
            bindService(new Intent(this, PlayVoiceService.class), voiceConnection, BIND_AUTO_CREATE);
        } else {
            LogUtil.debug("->voice service is running");
        }
        com.vendor.sdk.SdkInitializer.init(this, 1, null);
    }

    /**
     * Returns the binder held at the moment of the call, which is null on a first call, because
     * binding completes later and the connection itself sets the field and starts the download.
     * When the service is running and a binder is held, the new listener is swapped in and a full
     * download is requested directly. When the service is running but no binder is held, nothing
     * happens.
     */
    public DownloadService.DownloadBinder startDownloadService(DownloadService.ProgressListener listener) {
        LogUtil.error("->create service");
        if (!AppInstallUtil.isServiceRunning(this, DownloadService.class)) {
            LogUtil.error("->download service not run");
            bindService(new Intent(this, DownloadService.class),
                    new DownloadConnection(this, listener), BIND_AUTO_CREATE);
        } else if (downloadService != null) {
            LogUtil.error("->download service is running");
            downloadService.setProgressListener(listener);
            downloadService.downloadAllQuestions();
        }
        LogUtil.error("->create service over");
        return downloadService;
    }

    /**
     * This and the next two forwarders drop the call while the matching binder has not connected
     * yet.
     */
    public void syncUserData() {
        if (cloudService != null) cloudService.syncUserData();
    }

    public void syncCategories() {
        if (cloudService != null) cloudService.syncCategories();
    }

    public void speak(String msg) {
        if (voiceService != null) voiceService.play(msg);
    }


}
