/*
 * Shows the app version, the data date and a list of update logs, and drives both data and app
 * upgrades. onCreate shows the version and the stored "last_update_datetime", builds the list,
 * starts the update-log load and then asks for version info. Results come back through callback
 * objects that each hold this activity. checkUpdate downloads the first updatable category, with
 * the updating flag allowing only one such download at a time. updateSoft asks for confirmation
 * before downloadApk fetches the package through the shared DownloadManager.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.UpdateLogAdapter;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.UpdateLog;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.loader.UpdateLogLoader;
import com.brabelio.lib.loader.VersionInfoRequest;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DownloadManager;
import com.brabelio.lib.util.HashUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpdateLogActivity extends com.brabelio.lib.ui.BaseActivity {

    private TextView dataVersionView;
    String upgradeUrl;
    private ListView listView = null;
    /**
     * Static, so the list of updatable categories is shared by every instance of this activity and
     * outlives any one of them.
     */
    static List<Category> categories;
    private View footerView;
    private LinearLayout headRightLayout;

    UpdateLogAdapter adapter;
    ProgressBar footerProgress;
    TextView footerMoreText;
    List<UpdateLog> updateLogs = new ArrayList<UpdateLog>();
    private final int pageSize = 20;
    TextView systemVersionView;
    LinearLayout softUpdateLayout;
    TextView softUpdateLogView;
    private Button softUpdateButton;
    String softVersion;
    private Button circularUpdateButton;
    /**
     * Set true whenever checkUpdate finds no category left to fetch.
     */
    boolean logsLoaded = false;
    /**
     * Guards downloadCategoryData so that a second call made while a download is running returns
     * at once instead of starting another loader.
     */
    boolean updating = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_log_listview);

        circularUpdateButton = (Button) findViewById(R.id.circular_update);
        circularUpdateButton.setOnClickListener(new UpdateLogRetryClickListener(this));

        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is only a display fallback for when no update date has been saved yet,
        // shown in the "yyyy-MM-dd HH:mm:ss" pattern.
        String datetime = ConfigDao.getConfigValueOrDefault("last_update_datetime", dateFormat.format(now));

        systemVersionView = (TextView) findViewById(R.id.system_version);
        dataVersionView = (TextView) findViewById(R.id.data_version);
        systemVersionView.setText("软件版本：" + appContext.getPackageInfo2().versionName);
        dataVersionView.setText("数据日期：" + datetime);

        softUpdateLogView = (TextView) findViewById(R.id.soft_update_log);
        softUpdateButton = (Button) findViewById(R.id.soft_update_btn);
        softUpdateLayout = (LinearLayout) findViewById(R.id.soft_update);
        initListView();

        headRightLayout = (LinearLayout) this.findViewById(R.id.head_btn_right_buycoins);
        headRightLayout.setOnClickListener(new UpdateLogBuyClickListener(this));
        loadVersionInfo();
    }

    private void initListView() {
        adapter = new UpdateLogAdapter(this, updateLogs);
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView)footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.listview_foot_progress);

        listView = (ListView) findViewById(R.id.android_list);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new UpdateLogItemClickListener(this));
        // The load starts after the adapter and footer exist, so the callback always has the views
        // it fills.
        loadUpdateLogs();
    }

    private void loadUpdateLogs() {
        // This reads the same key as onCreate but without the current-time fallback, so the loader
        // never receives a made-up date.
        String last_datetime = ConfigDao.getConfigValueOrDefault("last_update_datetime", "");
        UpdateLogLoader updateLogLoader = new UpdateLogLoader(appContext, last_datetime);
        updateLogLoader.setListener(new UpdateLogLoadCallback(this));
        updateLogLoader.submit();
    }

    /**
     * 检查数据更新
     */
    void checkUpdate(Activity activity, boolean showToastWhenNoUpdate) {
        //检查词条更新
        if(CategoryDao.countPending() > 0) {
            // Only the first category in the list is downloaded on each call.
            categories = CategoryDao.listUpdatableLeaves();
            if(categories != null && categories.size() > 0) {
                downloadCategoryData(categories.get(0));
            } else {
                // Pending items that come with no updatable leaf still count as finished, and the
                // completion toast is shown.
                logsLoaded = true;
                AppUtil.showToastWithImage(appContext, "数据更新完成", R.drawable.icon_toast_info_white);
            }
        } else {
            // With nothing pending, the "already up to date" toast appears only when the caller
            // asks for it; logsLoaded is set either way.
            if(showToastWhenNoUpdate) {
                AppUtil.showToastWithImage(activity, "您的数据已经是最新", R.drawable.icon_toast_good_white);
            }
            logsLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogUtil.error("onResume被调用 ");
        super.onResume();
    }

   @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 下载数据
     */
    private void downloadCategoryData(Category category) {
        // The check and the set of updating run inside one lock on the activity, so two calls
        // racing here cannot both pass.
        synchronized (UpdateLogActivity.this) {
            if(updating) {
                return;
            } else {
                updating = true;
            }
        }
        QuestionListLoader loader = new QuestionListLoader(appContext, category.getId());
        // The loader fetches by category id alone; the full Category object is handed to the
        // callback.
        loader.setCallback(new CategoryLoadCallback2(this, category));
        loader.submit();
    }

    /**
     * 加载升级信息
     */
    private void loadVersionInfo() {
        VersionInfoRequest request = new VersionInfoRequest(appContext, false);
        request.setListener(new VersionInfoCallback(this));
        request.submit();
    }

    /**
     * 升级app
     */
    public void updateSoft(View view) {
        // Without an upgrade URL only a toast appears. Otherwise a confirm popup is shown, and
        // UpdateConfirmCallback decides whether to go on.
        if(StringUtils.isEmpty(upgradeUrl)) {
            AppUtil.showToast(appContext, "未发现升级通道！");
            return ;
        }

        ConfirmPopup choicePopup = new ConfirmPopup(this);
        choicePopup.setLeftText("果断升级");
        choicePopup.setRightText("取消升级");
        choicePopup.setMessage("您确定要升级本软件吗？");
        choicePopup.setListener(new UpdateConfirmCallback(this));
        choicePopup.showInActivity3(UpdateLogActivity.this);
    }

    /**
     * 下载apk
     */
    public void downloadApk(String url) {
        LogUtil.error("准备下载" + url);
        // The file name is built from a hash of the URL, which ties the saved apk's name to the
        // address it came from.
        String apk_file_name = "new_app_" + HashUtil.hash(url) + ".apk";
        LogUtil.error("准备下载文件名" + apk_file_name);
        DownloadManager manager = DownloadManager.getInstance(UpdateLogActivity.this);
        // Paths are set up on the shared manager before its listener is replaced and the download
        // begins.
        manager.initPaths(true);
        manager.setListener(new ApkDownloadCallback(this));
        manager.download(url, apk_file_name, UpdateLogActivity.this);
    }
}
