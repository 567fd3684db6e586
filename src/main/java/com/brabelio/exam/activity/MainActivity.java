/*
 * Tabbed home screen. Before the base class is created, it reads channel settings to find which
 * tab holds the user page. It then binds the notice service and starts background downloads and
 * syncing. The user tab switches between a login fragment and a user-center fragment on tab
 * change, login and logout. Back returns to the first tab, or exits on a second press within two
 * seconds. Each resume syncs user data and may prompt golden members to enable protection.
 */
package com.brabelio.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.exam.fragment.UserCenterFragment;
import com.brabelio.exam.service.NoticeService;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppManager;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.ui.activity.home.MainFragmentBaseActivity;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.DownloadManager;
import com.brabelio.lib.util.FileNameUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.views.NaviFootBarItemView;

import java.io.File;
import java.util.List;

public class MainActivity extends MainFragmentBaseActivity implements LoginFragment.LoginFragmentListener {

	Intent serviceIntent;

	/**
	 * Position of the user tab in the fragment list. It starts at 2 and gains one for each open
	 * channel, so with both the news and ask channels open it becomes 4.
	 */
	private int userTabIndex = 2;

	String cachedTitle = null;
	String cachedKeyword = null;

	boolean newsChannelOpen = true;
	boolean askChannelOpen = true;

	/**
	 * Set in onCreate from whether a current user exists.
	 */
	private boolean loggedIn = false;

	@Override
	public void onCreate(Bundle bundle) {

		// The config value is parsed as an integer, and any value above zero opens the channel:
		// "1" opens it and "0" closes it.
		this.newsChannelOpen = Integer.valueOf(
				ConfigDao.getConfigValueOrDefault("open_news_channel", "1")) > 0;
		if (this.newsChannelOpen) {
			this.userTabIndex++;
		}

		// The fallback comes from the field's initial value, which is true here, so a missing
		// entry counts as "1".
		this.askChannelOpen = Integer.valueOf(
				ConfigDao.getConfigValueOrDefault("open_ask_channel", askChannelOpen ? "1" : "0")) > 0;
		if (this.askChannelOpen) {
			this.userTabIndex++;
		}

		// The flags and the index are settled before super.onCreate runs, so they are in place for
		// any base-class setup that calls back into this activity.
		super.onCreate(bundle);
		initLayout();

		// The bind happens only when the service is not already running, and it goes through the
		// application context. BIND_AUTO_CREATE makes the bind itself start the service.
		if (!AppInstallUtil.isServiceRunning(appContext, NoticeService.class)) {
			serviceIntent = new Intent(this, NoticeService.class);
			getApplication().bindService(serviceIntent, noticeServiceConnection, Context.BIND_AUTO_CREATE);
		} 

		// If any startup step throws, the exception is printed and the later steps are skipped,
		// including setting loggedIn.
		try {
			((ExamContext) appContext).startDownloadService(null);
			((ExamContext) appContext).syncCategories();
			UserInfo currentUserInfo = this.appContext.getCurrentUser();
			this.loggedIn = (null != currentUserInfo);
			this.downloadResourcesIfNeeded();
			this.downloadStartPicIfNeeded();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
	
	// 保持消息通知的连接
	private ServiceConnection noticeServiceConnection = new MainServiceConnection(this);

	@Override
	public void onDestroy() {
		try{
			// Unbinding is attempted even when onCreate skipped the bind. The exception the
			// platform throws for a connection that was never registered is caught and printed.
			getApplication().unbindService(noticeServiceConnection);
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	
	

	/**
	 * Starts a new thread that receives this activity and the archive path, and returns at once.
	 */
	void runInBackground(String resourceZipPath) {
		MainResourceUnzipThread thread = new MainResourceUnzipThread(this, resourceZipPath);
		thread.start();
	}

	private void downloadResourcesIfNeeded() {

		// This method reads the flag but never writes it, so the download is tried on every start
		// until something else sets resource_downloaded.
		boolean resourceDownloaded = PrefsUtils.getBoolean(appContext, "resource_downloaded", false);
		if (resourceDownloaded) {
			LogUtil.debug("资源文件已经成功下载过,不需要再次下载.");
		} else {
			String resourceUrl = ConfigDao.getConfigValue("resource_url");
			if (StringUtils.isEmpty(resourceUrl)) {
				LogUtil.error("未发现资源文件路径");
			} else {
				// 需要下载资源包
				DownloadManager downloadManager = DownloadManager.getInstance(this);
				downloadManager.setListener(new MainActivityCallback(this));
				LogUtil.error("开始下载资源文件：" + resourceUrl);
				// The archive is saved under the fixed name resource.zip. The listener gets this
				// activity, which provides runInBackground for the archive.
				downloadManager.download(resourceUrl, "resource.zip", null);
			}
		}
	}

	@Override
	public List<Fragment> createFragments() {
		return new MainFragmentList(this);
	}

	@Override
	public List<NaviFootBarItemView> createNaviFootBarItems() {
		return new MainNavItemList(this);
	}

	@Override
	public void showArticle(Article article) {
	}

	@Override
	public void onTabChanged(int index) {
		LogUtil.debug("onTabSelection index=" + index);
		// Only the user tab is handled here; any other index is just logged.
		if (index == this.userTabIndex) {
			if (appContext.getCurrentUser() != null) {
				// When a user is signed in, a tab holding anything other than a user center is
				// swapped for a new user center.
				android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				Fragment fragment = this.fragments.get(index);
				if (fragment instanceof UserCenterFragment) {
				} else {
					transaction.remove(fragment);
					// The old fragment leaves the list and the new one is appended at the end, so
					// the new one sits at userTabIndex only while the user tab is the last entry.
					this.fragments.remove(fragment);

					fragment = UserCenterFragment.newInstance();
					this.fragments.add(fragment);

					// commitAllowingStateLoss lets the swap go through even after the state has
					// been saved; the change is then simply not part of that saved state.
					transaction.add(R.id.content, fragment);
					// 调用该方法将事务提交
					transaction.commitAllowingStateLoss();
				}
			} else {

				// When no user is signed in, the same swap runs the other way, putting a new login
				// fragment in place of anything else.
				android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				Fragment fragment = this.fragments.get(index);
				if (fragment instanceof LoginFragment) {
				} else {
					transaction.remove(fragment);
					this.fragments.remove(fragment);

					fragment = LoginFragment.newInstance();
					this.fragments.add(fragment);

					transaction.add(R.id.content, fragment);
					transaction.commitAllowingStateLoss();
				}
			}
		}

	}

	@Override
	public void onLoginSuccess(UserInfo user) {
		LogUtil.error("登录成功了");

		// Unlike onTabChanged, the fragment is replaced without checking its type, so a tab that
		// already shows a user center still gets a new one.
		int index = this.userTabIndex;

		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment fragment = this.fragments.get(index);

		transaction.remove(fragment);
		this.fragments.remove(fragment);

		fragment = UserCenterFragment.newInstance();
		this.fragments.add(fragment);

		transaction.add(R.id.content, fragment);
		// 调用该方法将事务提交
		transaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		LogUtil.error("->用户在主界面点击返回键...");
		boolean processed = false;
		// Only back key-down events are consumed. Away from tab 0, back returns to it. On tab 0, a
		// press more than 2000 ms after lastBackTime shows a toast and records the time, and a
		// press within 2000 ms exits. For example, presses at 0 and 1500 ms exit, while presses at
		// 0 and 2500 ms only toast twice.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.currentIndex != 0) {
				setTabSelection(0);
			} else if ((System.currentTimeMillis() - lastBackTime) > 2000) {
				Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				LogUtil.error("->准备退出程序");
				AppManager.getInstance().exit(this.getApplicationContext());
			}
			processed = true;
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	@Override
	public void onLoginDismissed() {
		LogUtil.error("注销登录");
		// Mirrors onLoginSuccess: whatever the user tab holds is replaced with a new login
		// fragment.
		int index = this.userTabIndex;
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment fragment = this.fragments.get(index);

		transaction.remove(fragment);
		this.fragments.remove(fragment);

		fragment = LoginFragment.newInstance();
		this.fragments.add(fragment);

		transaction.add(R.id.content, fragment);
		// 调用该方法将事务提交
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error("mainactivity onResume");
		((ExamContext) getApplicationContext()).syncUserData();

		try {
			final UserInfo currentUser = appContext.getCurrentUser();

			// The prompt appears only for a signed-in golden member with an empty phone. It is
			// shown on every resume while that holds, and any exception while building it is
			// swallowed.
			if (currentUser != null && appContext.isGoldenMember()) {
				if (StringUtils.isEmpty(currentUser.getPhone())) {
					// confirm popup
					final ConfirmPopup confirmPopup = new ConfirmPopup(appContext);
					confirmPopup.setMessage("［重要提醒］尊贵的金钥匙用户，请开启您的金钥匙保护功能！");

					confirmPopup.setLeftText("开启保护");
					confirmPopup.setRightText("稍候再说");

					// The callback receives both this activity and the user being prompted.
					confirmPopup.setListener(new MainProtectDialogCallback(this, currentUser));

					confirmPopup.showInActivity3(this);
				}
			}
		} catch (Exception e) {
		}

	}

	private void downloadStartPicIfNeeded() {
		String appStartPic = ConfigDao.getConfigValue("app_start_pic");
		if (!StringUtils.isEmpty(appStartPic)) {

			// The file name is the text after the last slash: "a/b/start.jpg" gives "start.jpg".
			// With no slash, lastIndexOf returns -1 and the whole string is used.
			String tmpFileName = appStartPic.substring(appStartPic.lastIndexOf("/") + 1);
			// The download is skipped when a file of that name already exists in the app's files
			// directory, so each distinct file name is fetched once.
			if (!FileNameUtil.isFileExists(this.getFilesDir().getAbsolutePath() + File.separator + tmpFileName)) {
				// This uses a new DownloadManager instance rather than the shared getInstance used
				// for resources, and sets no listener.
				DownloadManager downloadManager = new DownloadManager(this);
				LogUtil.error("首页图片下载：" + appStartPic);
				downloadManager.download(appStartPic, tmpFileName, null);
			}

		}
	}

}
