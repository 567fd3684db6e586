/*
 * Settings screen that shows and edits several stored preferences and starts maintenance jobs.
 * onCreate reads the promotion channel from preferences and two numeric limits from ConfigDao,
 * then initViews fills each value label and bindClickListeners attaches listener objects that each
 * receive this activity. The toggle methods flip a boolean preference and relabel its row. Other
 * handlers open the help or progress screens, a server-line chooser, a cache-delete confirmation,
 * a resource download or a question-category reload. Label state lives only in the TextViews and
 * is read again from preferences each time a toggle runs.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.help.HelpActivity;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.loader.QuestionCategoryLoader;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.dialog.SingleSelecterDialog;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.DownloadManager;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.StringUtils;

public class AdvanceSettingActivity extends BaseActivity {
	private LinearLayout downloadResourceLayout;
	private LinearLayout refreshCategoryLayout;
	private LinearLayout promoterLayout;
	private LinearLayout removeErrorTimesLayout;
	private LinearLayout errorRateLayout;
	private TextView questionErrorVoiceValue;
	String promotionChannel;
	TextView promotionCodeView;
	int removeErrorTimes;
	int errorRate;
	TextView removeErrorTimesValue;
	TextView errorRateValue;
	private TextView shareValue;
	private TextView searchCategoryValue;
	/**
	 * Display label for the current server line; initViews overwrites this initial value from the
	 * stored domain.
	 */
	private String serverLine = "主线路";
	TextView serverDomainValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_setting);
		((LinearLayout) findViewById(R.id.setting_head_left_btn)).setOnClickListener(new HeadBackClickListener(this));

		promotionChannel = PrefsUtils.getString(appContext, "promotion_channel", "");
		// Both config values must be decimal integer strings, otherwise Integer.valueOf throws
		// NumberFormatException here; initViews must run after these reads because it prints them,
		// e.g. 2 becomes "2次" and 20 becomes "20%".
		removeErrorTimes = Integer.valueOf(ConfigDao.getConfigValueOrDefault("auto_remove_error_times", "2")).intValue();
		errorRate = Integer.valueOf(ConfigDao.getConfigValueOrDefault("question_error_rate", "20")).intValue();
		initViews();
		// Runs after initViews because the listeners are attached to layout fields that initViews
		// assigns; reversing the order gives a NullPointerException.
		bindClickListeners();
	}

	private void initViews() {
		promoterLayout = (LinearLayout) findViewById(R.id.promotioner);
		removeErrorTimesLayout = (LinearLayout) findViewById(R.id.remove_error_times);
		errorRateLayout = (LinearLayout) findViewById(R.id.error_rate);
		promotionCodeView = (TextView) findViewById(R.id.promotion_code);
		removeErrorTimesValue = (TextView) findViewById(R.id.remove_error_times_value);
		errorRateValue = (TextView) findViewById(R.id.error_rate_value);
		refreshCategoryLayout = (LinearLayout) findViewById(R.id.refresh_category);
		downloadResourceLayout = (LinearLayout) findViewById(R.id.download_resource);
		promotionCodeView.setText(promotionChannel);
		removeErrorTimesValue.setText(removeErrorTimes + "次");
		errorRateValue.setText(errorRate + "%");

		questionErrorVoiceValue = (TextView) findViewById(R.id.question_error_voice_value);
		boolean isOpenExamVoice = PrefsUtils.getBoolean(appContext, "examation_voice", false);
		questionErrorVoiceValue.setText(isOpenExamVoice ? "已开启" : "已关闭");

		shareValue = (TextView) findViewById(R.id.show_share_value);
		boolean isShare = PrefsUtils.getBoolean(appContext, "show_share_question", true);
		// This switch labels its on state "默认" rather than the "已开启" used by the other two
		// switches.
		shareValue.setText(isShare ? "默认" : "已关闭");

		searchCategoryValue = (TextView) findViewById(R.id.search_category_value);
		boolean isAuto = PrefsUtils.getBoolean(appContext, "search_category", true);
		searchCategoryValue.setText(isAuto ? "已开启" : "已关闭");

		serverDomainValue = (TextView) findViewById(R.id.server_domain_value);
		serverLine = PrefsUtils.getString(appContext, "server_domain", "https://api.exam-site.example");
		// Only the exact default domain maps to the main-line label; any other stored value shows
		// as the backup line.
		serverLine = serverLine.equals("https://api.exam-site.example") ? "主线路" : "备用线路";

		serverDomainValue.setText(serverLine);
	}

	public void openExamVoice(View view) {
		boolean isOpenExamVoice = PrefsUtils.getBoolean(appContext, "examation_voice", false);
		// The label changes only when putBoolean reports success, so a failed write leaves the row
		// showing the old state; the text is the old value inverted, e.g. old false shows "已开启".
		if (PrefsUtils.putBoolean(this.appContext, "examation_voice", !isOpenExamVoice)) {
			questionErrorVoiceValue.setText(isOpenExamVoice ? "已关闭" : "已开启");
		}
	}

	public void showShare(View view) {
		boolean isShare = PrefsUtils.getBoolean(appContext, "show_share_question", true);
		if (PrefsUtils.putBoolean(this.appContext, "show_share_question", !isShare)) {
			shareValue.setText(isShare ? "已关闭" : "默认");
		}
	}

	public void downloadOldExercise(View view) {
	}

	public void changeServer(View view) {
		SingleSelecterDialog selectDialog = new SingleSelecterDialog(this, true);
		// The current label is passed as the preselected item, so it has to match one of the two
		// option strings exactly.
		selectDialog.setItems(new String[] { "主线路", "备用线路" }, serverDomainValue.getText().toString(), new ServerLineSelectListener(this));
		selectDialog.show();
	}

	public void searchCategory(View view) {
		boolean isAuto = PrefsUtils.getBoolean(appContext, "search_category", true);
		if (PrefsUtils.putBoolean(this.appContext, "search_category", !isAuto)) {
			searchCategoryValue.setText(isAuto ? "已关闭" : "已开启");
		}
	}

	public void startGuard(View view) {
		startActivity(new Intent(this.appContext, HelpActivity.class));
	}

	public void startProgress(View view) {
		startActivity(new Intent(this.appContext, StudyProgressActivity.class));
	}

	public void refreshQuestions(View view) {
		ConfirmDialog confirmDialog = ConfirmDialog.create(this);
		confirmDialog.setTitle("您确定删除本地缓存？");
		confirmDialog.setMessage("删除本地缓存系统会重新从服务上下载最新数据。");
		confirmDialog.setListener(new DeleteConfirmListener(this));
		confirmDialog.show();
	}

	private void bindClickListeners() {
		downloadResourceLayout.setOnClickListener(new AdvanceSettingClickListener(this));

		refreshCategoryLayout.setOnClickListener(new AdvanceSettingClickListener2(this));

		removeErrorTimesLayout.setOnClickListener(new RemoveErrorTimesClickListener(this));

		errorRateLayout.setOnClickListener(new ErrorRateClickListener(this));

		promoterLayout.setOnClickListener(new PromoterClickListener(this));
	}

	/**
	 * The local categories are deleted before the reload is submitted, so the list stays empty
	 * until AdvanceSettingCategoryCallback runs.
	 */
	final void syncData() {
		CategoryDao.deleteAll();
		CategoryListLoader categoryListLoader = new CategoryListLoader(appContext, 1);
		categoryListLoader.setListener(new AdvanceSettingCategoryCallback(this));
		categoryListLoader.submit();
	}

	final void downloadResource() {
		// A missing or empty resource_url only logs an error; no download starts and the user sees
		// no message.
		String url = ConfigDao.getConfigValue("resource_url");
		if (StringUtils.isEmpty(url)) {
			LogUtil.error("未发现资源文件路径");
		} else {
			DownloadManager downloadManager = DownloadManager.getInstance(this);
			// The listener is set on the shared DownloadManager instance before the download
			// starts, so this request's events reach this activity; the file is saved as
			// resource.zip.
			downloadManager.setListener(new AdvanceSettingDownloadListener(this));
			LogUtil.error("开始下载资源文件：" + url);
			downloadManager.download(url, "resource.zip", this);
		}
	}

	void runInBackground(String fileFullpath) {
		// Unzipping runs on a new thread so the file work stays off the UI thread; each call
		// starts a separate thread.
		new ResourceUnzipThread(this, fileFullpath).start();
	}

	public void initQtype(View view) {
		QuestionCategoryLoader loader = new QuestionCategoryLoader(appContext);
		// The reload is asynchronous: submit returns at once and the result arrives through
		// AdvanceSettingRefreshCallback.
		loader.setCallback(new AdvanceSettingRefreshCallback(this));
		loader.submit();
	}
}
