/*
 * Fills the hooks of the library settings screen and adds a header button that opens advanced
 * settings. Feedback, about and protection open their own activities. Update runs a version check,
 * and downloadApk then fetches an APK into a file named from a hash of its URL. Clearing the cache
 * first asks for confirmation in a popup. The user agreement and privacy entries open a web view,
 * using a URL from config or a built-in default when the config has none.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.R;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.loader.VersionInfoRequest;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.ui.activity.system.AboutUsActivity;
import com.brabelio.lib.ui.activity.system.FeedBackActivity;
import com.brabelio.lib.util.DownloadManager;
import com.brabelio.lib.util.HashUtil;
import com.brabelio.lib.util.LogUtil;

public class SettingActivity extends com.brabelio.lib.ui.activity.system.SettingActivity {

	String updateUrl = null;
	String updateName = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setHeaderTitle("系统设置");
		// The right-hand header button is made visible and relabelled here; its click goes to
		// SettingAdvanceClickListener.
		LinearLayout btnHead = (LinearLayout) this.findViewById(R.id.head_btn_right);
		btnHead.setVisibility(View.VISIBLE);
		((TextView) this.findViewById(R.id.head_btn_right_text)).setText("高级设置");
		((ImageView) this.findViewById(R.id.head_btn_right_image)).setImageResource(R.drawable.icon_lab);
		btnHead.setOnClickListener(new SettingAdvanceClickListener(this));
	}

	@Override
	public void onFeedbackClick() {
		Intent in = new Intent(context, FeedBackActivity.class);
		SettingActivity.this.startActivity(in);
	}

	@Override
	public void onAboutClick() {
		Intent in = new Intent(context, AboutUsActivity.class);
		SettingActivity.this.startActivity(in);
	}

	@Override
	public void onUpdateClick() {
		checkUpdate();
	}


	@Override
	public void onClearCacheClick() {
		ConfirmPopup cp= new ConfirmPopup(context);
		cp.setMessage("清空缓存将删除本地所有题目数据，以便重新下载最新数据，确认继续？");
		cp.setListener(new CacheClearDialogCallback(this));
		// The popup only asks; what happens on confirm or cancel is decided by
		// CacheClearDialogCallback.
		cp.showInActivity3(this);
	}

	private void checkUpdate() {
		VersionInfoRequest request = new VersionInfoRequest(this.context,false);
		// The version result arrives asynchronously in UpgradeCheckCallback after submit.
		request.setCallback(new UpgradeCheckCallback(this));
		request.submit();
	}

	public void downloadApk(String downloadUrl) {
		LogUtil.error("准备下载" + downloadUrl);
		// The file name is built from a hash of the URL, so the same URL always leads to the same
		// file name.
		String filename = "new_app_" + HashUtil.hash(downloadUrl) + ".apk";
		LogUtil.error("准备下载文件名" + filename);
		// DownloadManager is fetched through getInstance, and its listener is replaced on every
		// call before download starts, so progress goes to this screen's callback.
		DownloadManager dl = DownloadManager.getInstance(SettingActivity.this);
		dl.initPaths(true);
		dl.setListener(new UpgradeDownloadCallback(this));
		dl.download(downloadUrl, filename, SettingActivity.this);
	}

	@Override
	public void onProtectClick() {
		Intent in = new Intent(context, ProtectActivity.class);
		SettingActivity.this.startActivity(in);
	}

	@Override
	public void onShareClick() {
		FrameworkBroadcastReceiver.share(SettingActivity.this, getString(R.string.app_name), "非常不错的考试软件！强烈推荐使用！", "www.app-vendor.example", "wechat", 1);
	}

	@Override
	public void onUserAgreementClick() {
		// The config value stored under "user_xieyi" takes priority over the built-in default URL.
		String m_url  = ConfigDao.getConfigValueOrDefault("user_xieyi", "https://www.app-vendor.example?m=user&a=user_xieyi");
		Intent i0 = new Intent(SettingActivity.this, WebviewActivity.class);
		i0.putExtra("title", "用户协议");
		i0.putExtra("url", m_url);
		startActivity(i0);
	}

	@Override
	public void onPrivacyClick() {
		// Same lookup as the user agreement, using the "user_yinsi" key.
		String m_url  = ConfigDao.getConfigValueOrDefault("user_yinsi", "https://www.app-vendor.example?m=user&a=user_yinsi");
		Intent i0 = new Intent(SettingActivity.this, WebviewActivity.class);
		i0.putExtra("title", "隐私政策");
		i0.putExtra("url", m_url);
		startActivity(i0);
	}

}
