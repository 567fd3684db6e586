/*
 * Application subclass that, at startup, registers the activity tracker, installs the crash
 * handler, loads the server domain and runtime package name from preferences, and sets up the
 * network client and image caches. It also holds the logged-in user. saveUser writes each user
 * field to the config store and keeps the object in memory, getCurrentUser rebuilds it lazily from
 * the same keys, and logout clears both. CrashHandler and ErrorReportRunnable call back into
 * reportAppError, collectDeviceInfo and uploadErrorLog here. Many public getters and setters are
 * aliases that all delegate to one shared method.
 */
package com.brabelio.lib.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.tencent.tauth.Tencent;
import com.bradevik.cockroach.Cockroach;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.loader.ErrorLogRequest;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.BitmapFileStore;
import com.brabelio.lib.util.NetworkUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.SettingUtil;
import com.brabelio.lib.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Framework essential content.
 *
 */
public class AppContext extends Application {

    /**
     * 官方域名服务器
     */
    private String serverDomain = "https://api.examprep.example";

    /**
     * Empty until onCreate sets it to the stored preference or, when none is stored, to this app's
     * package name; getRuntimePackage and getResourceDirName both return it.
     */
    protected String runtimePackage = "";

    /**
     * Null means no user has been restored yet or the user logged out; getCurrentUser refills it
     * from the config store on demand.
     */
    protected UserInfo userInfo;
    /**
     * ElapsedTimeTask adds one to this each time it runs; getElapsedSeconds reads it.
     */
    protected long elapsedSeconds;
    /**
     * Both coordinates start at -1 and the location id starts at "0"; the getters below return
     * them as they are.
     */
    protected double positionX = -1d;
    protected double positionY = -1d;
    protected String locationId = "0";
    /**
     * The task is bound to this instance when it is constructed; Timer(true) runs its worker as a
     * daemon thread, so the timer does not keep the JVM alive.
     */
    protected TimerTask elapsedTask = new ElapsedTimeTask(this);
    protected Timer elapsedTimer = new Timer(true);
    /**
     * Created lazily by getQqAuth; saveUser and logout touch the QQ session only when this exists
     * and its session is valid.
     */
    private Tencent qqAuth;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering AppManager first lets it receive callbacks for every activity created after
        // this point.
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        installCrashHandler();
        // The built-in domain is repeated as the default, so a missing key leaves serverDomain at
        // its initial value.
        serverDomain = PrefsUtils.getString(this, "server_domain", "https://api.examprep.example");
        // Without a "package_runtime" preference the real package name is used, so the resource
        // directory matches the installed package.
        runtimePackage = PrefsUtils.getString(this, "package_runtime", this.getPackageName());
        ApiClient2.init(this);
        BitmapFileStore.init(this.getApplicationContext());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));

    }

    public String getRuntimePackage() {
        return runtimePackage;
    }

    /**
     * Reads the keys written by saveUser. A USER_ID above 0 is the only sign of an earlier login;
     * with the default "0", userInfo is left as it was, possibly null. Example: USER_ID "42" gives
     * id 42; any missing numeric key then becomes 0 and any missing text key becomes "".
     */
    public void restoreUser() {
        int id = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_ID", "0"));
        //如果上一次登录过，那么使用它
        if (id > 0) {
            String u = ConfigDao.getConfigValueOrDefault("USER_NAME", "");
            String p = ConfigDao.getConfigValueOrDefault("USER_PWD", "");
            int coins = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_COINS", "0"));
            int vip_l = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_VIP_LEVEL", "0"));
            int vip_s = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_VIP_START", "0"));
            int vip_e = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_VIP_END", "0"));
            userInfo = new UserInfo();
            userInfo.setId(id);
            userInfo.setUsername(u);
            userInfo.setPassword(p);
            userInfo.setCoin(coins);
            userInfo.setVip_level(vip_l);
            userInfo.setVip_start(vip_s);
            userInfo.setVip_end(vip_e);
            userInfo.setWeixin_code(ConfigDao.getConfigValueOrDefault("USER_WEIXIN_CODE", ""));
            userInfo.setFromUserName(ConfigDao.getConfigValueOrDefault("USER_WEIXIN_FROM_USER", ""));
        }

    }

    /**
     * 更新用户相关的配置属性
     */
    public void saveUser(UserInfo u, boolean oauth) {
        // A null user or id 0 is only logged: neither memory nor the config store changes, so the
        // previous user stays current.
        if (u == null || u.getId() == 0) {
            LogUtil.error("用户为空呀...严重错误可能发生了...");
        } else {
            this.userInfo = u;
            // Each value is stored as its string form; String.valueOf turns a null username or
            // password into the text "null", which restoreUser then reads back as that text.
            ConfigDao.saveConfig(new Config("USER_ID", String.valueOf(u.getId())));
            ConfigDao.saveConfig(new Config("USER_NAME", String.valueOf(u.getUsername())));
            ConfigDao.saveConfig(new Config("USER_PWD", String.valueOf(u.getPassword())));
            ConfigDao.saveConfig(new Config("USER_COINS", String.valueOf(u.getCoin())));
            ConfigDao.saveConfig(new Config("USER_VIP_LEVEL", String.valueOf(u.getVip_level())));
            ConfigDao.saveConfig(new Config("USER_VIP_START", String.valueOf(u.getVip_start())));
            ConfigDao.saveConfig(new Config("USER_VIP_END", String.valueOf(u.getVip_end())));
            ConfigDao.saveConfigValue("USER_WEIXIN_CODE", u.getWeixin_code());
            ConfigDao.saveConfigValue("USER_WEIXIN_FROM_USER", u.getFromUserName());
            LogUtil.debug("login ok, username=" + u.getUsername());
            // QQ tokens are written only when a QQ client exists with a valid session; otherwise
            // any older QQ keys stay as they are.
            if (qqAuth != null && qqAuth.isSessionValid()) {
                ConfigDao.saveConfig(new Config("QQ_ACCESS_TOKEN", String.valueOf(qqAuth.getAccessToken())));
                ConfigDao.saveConfig(new Config("QQ_OPEN_ID", String.valueOf(qqAuth.getOpenId())));
            }
        }
    }

    /**
     * Once USER_ID is gone, restoreUser sees the default "0" and builds no user.
     */
    public void clearUserPrefs() {
        ConfigDao.deleteConfig("USER_ID");
        ConfigDao.deleteConfig("USER_NAME");
        ConfigDao.deleteConfig("USER_PWD");
        ConfigDao.deleteConfig("QQ_ACCESS_TOKEN");
        ConfigDao.deleteConfig("QQ_OPEN_ID");
        ConfigDao.deleteConfig("USER_COINS");
        ConfigDao.deleteConfig("USER_VIP_LEVEL");
        ConfigDao.deleteConfig("USER_VIP_START");
        ConfigDao.deleteConfig("USER_VIP_END");
    }

    public void logout() {
        // Clearing both the in-memory user and the stored keys means a later getCurrentUser finds
        // nothing to restore and returns null.
        this.userInfo = null;
        clearUserPrefs();
        if (qqAuth != null && qqAuth.isSessionValid()) {
            qqAuth.logout(this);
        }
    }

    public Tencent getQqAuth() {
        // The app id is read on every call but used only when qqAuth is null; after that the same
        // instance is returned even if the setting changes.
        String app_id = String.valueOf(SettingUtil.getSetting(this, "QQ_OAUTH_APPID"));
        if (qqAuth == null) {
            LogUtil.error("QQ登录密钥" + app_id);
            qqAuth = Tencent.createInstance(app_id, this);
        }
        return qqAuth;
    }

    /**
     * Returns null when no user was ever saved. getUserInfo, getLoginUser, getLoginInfo,
     * getConfig, getUserId and getUid all come through here.
     */
    public UserInfo getCurrentUser() {
        if (userInfo == null) {
            restoreUser();
        }
        return userInfo;
    }

    public int getUserId() {
        UserInfo u = getCurrentUser();
        // 0 stands for no logged-in user.
        return u == null ? 0 : u.getId();
    }

    public UserInfo getUserInfo() {
        return getCurrentUser();
    }

    public UserInfo getLoginUser() {
        return getCurrentUser();
    }

    public UserInfo getLoginInfo() {
        return getCurrentUser();
    }

    /**
     * 当前用户的配置(微信绑定码等, 登录后保存在本地配置表)
     */
    public UserInfo getConfig() {
        return getCurrentUser();
    }

    /**
     * This and the setters below are aliases with identical behaviour.
     */
    public void saveUserInfo(UserInfo u, boolean oauth) {
        saveUser(u, oauth);
    }

    public void saveLoginUser(UserInfo u, boolean oauth) {
        saveUser(u, oauth);
    }

    public void updateUser(UserInfo u, boolean oauth) {
        saveUser(u, oauth);
    }

    public void setUserInfo(UserInfo u, boolean oauth) {
        saveUser(u, oauth);
    }

    /**
     * 登录成功: 保存登录用户
     */
    public void onLoginSuccess(UserInfo u, boolean oauth) {
        saveUser(u, oauth);
    }

    /**
     * 金币记录的类型筛选, 0 为全部
     */
    public int getHistoryType() {
        return 0;
    }

    public int getUid() {
        return getUserId();
    }

    /**
     * 应用在服务器上的编号(配置 app_id), 没有时为0
     */
    public int getAppId() {
        // A missing or "0" app_id gives 0, and getAppCode then returns "0".
        return StringUtils.toInt(ConfigDao.getConfigValueOrDefault("app_id", "0"));
    }

    public String getAppCode() {
        return String.valueOf(getAppId());
    }

    /**
     * 资源包解压目录名(文件目录下), 与题目图片的读取目录一致
     */
    public String getResourceDirName() {
        return runtimePackage;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * 可以下载答案与解析: 网络可用时
     */
    public boolean canLoadAnalysis() {
        return NetworkUtil.isNetworkAvailable(this);
    }

    public long getElapsedSeconds() {
        return elapsedSeconds;
    }

    public String getLocationId() {
        return locationId;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }


    /**
     * Returns the constant {@code PackageManager.PackageInfo} associated with
     * the host application.
     *
     * @return the {@code PackageManager.PackageInfo}
     */
    public PackageInfo getPackageInfo2() {
        // On NameNotFoundException an empty PackageInfo is returned instead of null, so callers
        // can read its fields without a null check.
        PackageInfo pi = null;
        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return pi != null ? pi : new PackageInfo();
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }

    public int getVersionCode() {
        int vc = 0;
        // When the package lookup fails, readPackageInfo returns an empty PackageInfo, which gives
        // a versionCode of 0.
        PackageInfo pi = readPackageInfo(this);
        vc = pi.versionCode;
        return vc;
    }

    /**
     * Returns the constant {@code PackageManager.PackageInfo} associated with
     * the host application.
     *
     * @return the {@code PackageManager.PackageInfo}
     */
    private PackageInfo readPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return pi != null ? pi : new PackageInfo();
    }


    public boolean isGoldenMember() {

        // Reads the field directly, not getCurrentUser, so it returns false until a user has been
        // restored or saved in this process, even if one is stored on disk.
        return userInfo == null ? false : userInfo.haveGoldenKey();
    }

    public boolean isGoldenKey() {
        return isGoldenMember();
    }

    public boolean isGoldKeyUser() {
        return isGoldenMember();
    }

    public boolean hasGoldKey() {
        return isGoldenMember();
    }

    public String getPromotionChannel() {
        // A stored preference wins. Otherwise the manifest meta-data UMENG_CHANNEL is used, which
        // gives null if the key is absent. "default" is used only when the package lookup throws.
        String channel = PrefsUtils.getString(this, "promotion_channel", "");
        if (StringUtils.isEmpty(channel)) {
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                channel = info.metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                channel = "default";
            }
        }
        return channel;
    }

    private void installCrashHandler() {

        // CrashHandler keeps this instance so it can later call reportAppError and the upload
        // methods.
        Cockroach.install(this, new CrashHandler(this));
    }

    /**
     * 在浏览器中打开错误上报地址
     */
    void reportAppError() {

        String packageName = "";
        try {
            packageName = getPackageName();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            String u = "http://d.examprep.example/?channel=app_error&package=" + packageName;
            Uri uri = Uri.parse(u);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // Application context rather than from an Activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        }
    }

    /**
     * 上传错误信息
     *
     * @param info 详细的错误信息记录
     */
    void uploadErrorLog(String info) {
        ErrorLogRequest load = new ErrorLogRequest(this, info);
        // The upload reply goes to UrlOpenCallback, which opens any non-empty returned string as a
        // URL.
        load.setCallback(new UrlOpenCallback(this));
        load.submit();
    }

    /**
     * 收集设备参数信息
     */
    final String collectDeviceInfo() {
        // Builds "\r\nApp Version: name_code" followed by one "\r\nNAME ： value" line for each
        // field Build declares, read by reflection. Example: a null versionName with versionCode 3
        // gives "null_3". Any exception stops the loop and returns the lines gathered so far.
        PackageManager pm = getPackageManager();
        PackageInfo pi;
        String infos = "";
        try {
            pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            String versionName = pi.versionName == null ? "null" : pi.versionName;
            String versionCode = pi.versionCode + "";
            infos += "\r\n" + "App Version: ";
            infos += versionName + "_" + versionCode;
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                infos += "\r\n" + field.getName() + " ： " + field.get(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }
}
