/*
 * Splash screen that makes sure several start-up data sets are ready, taking each from local
 * tables or from an asynchronous loader. Each step sets its boolean flag and calls startFadeIn.
 * startFadeIn shows a random tip and, once all five flags are true, opens the help screen or the
 * main screen, or stays on a device-transfer message.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.activity.help.HelpActivity;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.loader.AutoLoginTask;
import com.brabelio.lib.loader.CategoryListLoader;
import com.brabelio.lib.loader.ChannelListLoader;
import com.brabelio.lib.loader.ConfigLoader;
import com.brabelio.lib.loader.QuestionCategoryLoader;
import com.brabelio.lib.ui.activity.start.Welcome;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.FileNameUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.StringUtils;

import java.io.File;

public class AppStart extends Welcome{
	
	boolean loginChecked = false;
	boolean sellDataLoaded = false;
	boolean versionChecked = false;
	boolean payConfigLoaded = false;
	
	boolean qtypeLoaded = false;
	private String[] tips;
	private String versionText = "";

	@Override
	protected void onInitData() {
		// Read under a key tied to the version code, defaulting to false, so a version code with
		// no stored value sends the user to HelpActivity.
		helpSkipped = PrefsUtils.getBoolean(getApplicationContext(), "SKIP_HELP_"+app.getVersionCode(), false);
		
		versionText = AppInstallUtil.getVersionName(app);
		tips = new String[]{
				"章节列表页面右滑有令人惊讶的功能！",
				"章节列表页项目上长按有置顶的功能",
				"如果没有您想要的功能，可以随时联系我！",
				"题目做完后还可以重新练习！",
				"练习页面的字体是可以随意放大的！",
				"金钥匙的有效期到2099年！",
				"收藏或错题移除按钮连续点击8次可将其全部清空！",
				"当前版本:"+versionText
				
		};
		
		// loadSoftList goes first because, when channels are cached, it only sets its flag. The
		// later steps then call startFadeIn with that flag already true.
		loadSoftList();
		autoLogin();
		loadPayConfig();
		initQtype();
		loadStartConfig();
	}
	
	boolean helpSkipped = true;
	
	
	
	@Override
	protected String getPicName() {
		String pic = "main";
		
		try {
			startPic = ConfigDao.getConfigValue("app_start_pic");
			if(!StringUtils.isEmpty(startPic)){
				// Keeps the part after the last slash: a value ending in /img/start.png gives
				// start.png. That name is used only if the file already exists in the app's files
				// directory; otherwise, or on any exception, "main" stays.
				String fileName = startPic.substring(startPic.lastIndexOf("/") + 1);
				
				boolean fileExists = FileNameUtil.fileExists(getFilesDir().getAbsolutePath() + File.separator + fileName);
				if(fileExists){
					pic = fileName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return pic;
	}
	private String startPic;
	
	final void startFadeIn(){
		// With eight tips, Math.random() times 8 truncates to an index from 0 to 7.
		setProcessInfo(tips[(int) (Math.random()*tips.length)]);
		
		// Runs after each step, so whichever step finishes last triggers navigation; until then
		// only the tip changes.
		if(loginChecked&&sellDataLoaded&&versionChecked&&payConfigLoaded&&qtypeLoaded){
			String oldDevice = ConfigDao.getConfigValueOrDefault("is_old_device", "0");
			
			// When the config marks this as an old device, the screen stays open showing the
			// message and no activity is started.
			if(oldDevice.equals("1")){
				String message = "金钥匙已经转移到了新的设备，请使用新设备进行学习,客服QQ："
						+ConfigDao.getConfigValueOrDefault("online_service_qq", "");
				AppUtil.showToast(app, message);
				setProcessInfo(message);
			}else if(!helpSkipped){
				Intent intent = new Intent(app, HelpActivity.class);
				intent.putExtra("is_first_run", true);
				startActivity(intent);
				finish();
			}else{
				Intent intent = new Intent(app, MainActivity.class);
				intent.putExtra("is_first_run", false);
				startActivity(intent);
				finish();
			}
		}
	}
	private void loadSoftList() {
		if(ChannelDao.countAll()>0){
			sellDataLoaded = true;
		}else{
			ChannelListLoader loader = new ChannelListLoader(app, 0, 0, 0);
			loader.setListener(new CoinLoadCallback(this));
			loader.submit();
		}
	}
	
	final void loadStartConfig(){
		ConfigLoader loader = new ConfigLoader(app);
		loader.setListener(new ConfigLoadCallback(this));
		loader.submit();
	}
	
	private void autoLogin() {
		int memberId = StringUtils.toInt((Object) ConfigDao.getConfigValueOrDefault(
				"USER_ID", "0"));
		String memberPwd = ConfigDao.getConfigValueOrDefault(
				"USER_PWD", "");
		// With no stored USER_ID (default "0") or no password, login counts as checked without any
		// network call.
		if(memberId==0||StringUtils.isEmpty(memberPwd)){
			loginChecked = true;
			startFadeIn();
		}else{
			AutoLoginTask alt = new AutoLoginTask(app, memberId, memberPwd);
			alt.setCallback(new LoginCallback(this));
			alt.submit();
		}
	}
	
	final void loadPayConfig(){
		int count = CategoryDao.countAll();
		if(count>0){
			payConfigLoaded = true;
			startFadeIn();
		}else{
			CategoryListLoader loader = new CategoryListLoader(app, 0);
			loader.setListener(new CacheLoadCallback(this));
			loader.submit();
		}
	}
	
	private void initQtype(){
		int count = QtypeDao.count();
		if(count>0){
			qtypeLoaded = true;
			startFadeIn();
		}else{
			QuestionCategoryLoader qcl = new QuestionCategoryLoader(app);
			qcl.setCallback(new QtypeLoadCallback(this));
			qcl.submit();
		}
	}
}
