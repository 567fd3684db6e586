/*
 * Shows the current month as a calendar of the user's check-ins, plus buttons for sharing, a
 * WeChat campaign, a lottery wheel and related apps. onCreate builds an empty calendar, then asks
 * the server for the signed dates through SignInListLoader with a CheckInHistoryCallback. Tapping
 * sign-in on the calendar sends a CheckInLoader request with a CheckInResultCallback. signedDates
 * and refreshSignInView are package-visible, so those callbacks can reach them. refreshSignInView
 * marks this month's dates, shows the consecutive-day streak, and turns the right title on when
 * the newest entry is today.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.config.OnlineConfig;
import com.brabelio.lib.mydatepicker.DatePicker;
import com.brabelio.lib.mydatepicker.DatePickerManager;
import com.brabelio.lib.mydatepicker.DatePickerMode;
import com.brabelio.lib.loader.SignInListLoader;
import com.brabelio.lib.loader.CheckInLoader;
import com.brabelio.lib.share.ShareHelper;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 签到主界面 
 */
public class CheckInActivity extends BaseActivity implements DatePicker.OnSignInClickListener {
	/** 显示签到状态的日历 */
	DatePicker calendarView;
	/** 月日期帮助类 */
	private DatePickerManager datePickerHelper;
	/** 已签到日期 */
	List<String> signedDates = new ArrayList<String>();
	/**
	 * With no current user the activity finishes and returns before any view is touched, so every
	 * later getCurrentUser() call in onCreate sees a user.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkin);
		// 判断用户是否登录
		if (app.getCurrentUser() == null) {
			finish();
			return;
		}
		// 设置界面功能
		calendarView = (DatePicker) findViewById(R.id.my_datepicker);
		setupDatePicker();
		loadSignInStatus();
		LinearLayout joinWeChat = (LinearLayout) findViewById(R.id.join_wechat_btn);
		if (!StringUtils.isEmpty(app.getCurrentUser().getFromUserName())) {
			joinWeChat.setVisibility(View.GONE);
		} else {
			joinWeChat.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 创建签到页面 
	 */
	private void setupDatePicker() {
		// DatePickerManager is a shared singleton, so it is cleared before an empty date list is
		// set. No day is marked until the sign-in list arrives.
		datePickerHelper = DatePickerManager.getInstance();
		// 清除所有
		datePickerHelper.clear();
		List<String> dates = new ArrayList<String>();
		datePickerHelper.setDecorDates(dates);
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1: in October it gives 9 and the calendar gets
		// 10.
		calendarView.setDate(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1));
		calendarView.setMode(DatePickerMode.SINGLE);
		calendarView.setFestivalDisplay(true); // 显示节日
		calendarView.setTodayDisplay(true); // 显示今天日期
		calendarView.setHolidayDisplay(true); // 显示假期
		calendarView.setDeferredDisplay(false);
		calendarView.setIsScroll(false);
		calendarView.setSignInState(true, -1);
		calendarView.setLeftTitle(calendar.get(Calendar.MONTH) + 1 + "月");
		calendarView.setRightTitle(false);
		calendarView.setOnClickSignIn(this);
		calendarView.setDPDecor(new InitialCheckInDecor(this));
		calendarView.setClickable(true);
		calendarView.setOnClickListener(new CheckInSloganClickListener(this));
	}
	/**
	 * 打开分享页面
	 */
	public void dayShare(View v) {
		// Each share field comes from OnlineConfig and falls back to a built-in default. The link
		// falls back to the app URL from ShareHelper.
		String appUrl = ShareHelper.getAppUrl(app);
		String shareContent = OnlineConfig.getValueOrDefault("share_content",
				"人生因拼搏而精彩,好成功靠的是持之以恒.把握生命中的每一分钟,全力以赴我们心中的梦.");
		String shareUrl = OnlineConfig.getValueOrDefault("share_url", appUrl);
		String shareImage = OnlineConfig.getValueOrDefault("share_image", "http://$HOST$/share.jpg");
		// 调转到分享页;
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("shareContent", shareContent);
		intent.putExtra("shareImage", shareImage);
		intent.putExtra("shareUrl", shareUrl);
		this.startActivity(intent);
	}
	/**
	 * 打开微信加油活动页面 
	 */
	public void wechatCampaign(View v) {
		// With no configured campaign URL only a toast is shown. Otherwise the URL is opened with
		// ACTION_VIEW by whatever app handles it.
		String url = OnlineConfig.getValue("wechat_activity_url");
		if (StringUtils.isEmpty(url)) {
			AppUtil.showToast(app, "微信参加加油活动，分享到朋友圈可得大量金币！");
			return;
		}
		AppUtil.showToast(app, "分享可得大量金币！");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		this.startActivity(intent);
	}
	/**
	 * 打开系列软件列表 
	 */
	public void xilieSoft(View v) {
		Intent intent = new Intent(app, AppListActivity.class);
		startActivity(intent);
	}
	/**
	 * 打开抽奖页面 
	 */
	public void startLuckyPan(View v) {
		Intent intent = new Intent(app, LuckyPanActivity.class);
		startActivity(intent);
	}
	public void joinGroup(View v) {
		AppUtil.showToast(app, "请在「总题库」微信公众平台中了解详情！");
	}
	public void protectActivity(View v) {
		Intent intent = new Intent(app, ProtectActivity.class);
		startActivity(intent);
	}
	public void joinWechat(View v) {
		// There are three outcomes: no user gives a toast; a user with an empty from-user name
		// goes to WexinGuardActivity; otherwise WeChat is launched by package name if installed,
		// or a toast asks whether it is installed.
		if (app.getCurrentUser() == null) {
			AppUtil.showToast(app, "请先登录!");
		} else if (StringUtils.isEmpty(app.getCurrentUser().getFromUserName())) {
			Intent intent = new Intent(app, WexinGuardActivity.class);
			startActivity(intent);
		} else {
			if (AppInstallUtil.isInstalled(app, "com.tencent.mm")) {
				AppInstallUtil.launchApp(this, "com.tencent.mm");
				AppUtil.showToast(app, "快来总题库微信服务号上参加活动免费得金币.");
			} else {
				AppUtil.showToast(app, "您是不是没有安装微信?");
			}
		}
	}
	/**
	 * 装载签到记录 
	 */
	public void loadSignInStatus() {
		SignInListLoader loader = new SignInListLoader(app);
		// Each check-in changes the list: it is asked of the server, not taken from a copy cached
		// on an earlier opening.
		loader.forceRefresh = true;
		final CheckInActivity scope = this;
		// The list is not returned here; the loader reports back through CheckInHistoryCallback,
		// which is built with this activity.
		loader.setListener(new CheckInHistoryCallback(scope));
		loader.submit();
	}
	/**
	 * 提交签到请求 
	 */
	public void loadUserPoints(boolean createHandler) {
		// Sends the check-in itself, and the outcome goes to CheckInResultCallback.
		CheckInLoader checkLoader = new CheckInLoader(app);
		final CheckInActivity scope = this;
		checkLoader.setListener(new CheckInResultCallback(scope));
		checkLoader.submit();
	}
	@Override
	public void onSignInClick() {
		loadUserPoints(true);
	}
	/**
	 * 刷新签到页面 
	 */
	final void refreshSignInView() {
		// Rebuilds the calendar from signedDates. The shared manager is cleared and given only
		// this month's entries, so dates from other months are not marked.
		datePickerHelper.clear();
		datePickerHelper.setDecorDates(filterCurrentMonth(signedDates));
		Calendar calendar = Calendar.getInstance();
		calendarView.setDate(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1));
		int consec = countConsecutiveDays();
		calendarView.setLeftTitle("连续签到" + consec + "天");
		// currentDate carries a time part, but daysBetween parses with "yyyy-MM-dd", and
		// DateFormat.parse(String) ignores text after the date, so only the day counts.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDate = format.format(new Date());
		if (signedDates.size() > 0) {
			// Index 0 is taken as the newest check-in. A difference of 0 means it is today, which
			// turns the right title on.
			long lastDaysBetween = daysBetween(signedDates.get(0), currentDate);
			if (lastDaysBetween == 0) {
				calendarView.setRightTitle(true);
			}
		}
		// A new SignedDaysDecor replaces the InitialCheckInDecor set at setup, and invalidate()
		// redraws the view with it.
		calendarView.setDPDecor(new SignedDaysDecor(this));
		calendarView.invalidate();
	}
	/**
	 * 本月过滤 
	 */
	private List<String> filterCurrentMonth(List<String> signIns) {
		List<String> result = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < signIns.size(); i++) {
			String singleMonth = signIns.get(i);
			// Keeps entries that start with the year, a dash and the 1-based month as an unpadded
			// number; in October the prefix is "<year>-10".
			if (singleMonth.startsWith(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1))) {
				result.add(singleMonth);
			}
		}
		return result;
	}
	/**
	 * 计算连续天数 
	 * @return 连续天数
	 */
	@SuppressLint("SimpleDateFormat")
    private int countConsecutiveDays() {
		// Assumes signedDates is ordered newest first, so each next entry should be one day
		// earlier. An empty list gives 0 and a single entry gives 1.
		if (signedDates == null || signedDates.size() == 0) return 0;
		int consec = 1;
		if (signedDates.size() == 1) return consec;
		try { 
			for (int i = 0; i < signedDates.size() - 1; i++) {
				String fromDate = signedDates.get(i);
				String toDate = signedDates.get(i + 1);
				// A pair one day apart (difference -1) extends the streak, a same-day pair (0) is
				// skipped, and any other gap ends it. For days 10, 9, 9, 7 the differences are -1,
				// 0, -2, so the result is 2.
				long daysBetween = daysBetween(fromDate, toDate);
				if (daysBetween == -1) {
					consec++;
				}else if(daysBetween != 0){
					break;
				}
			}
		} catch (Exception e) {
			LogUtil.error(e.getMessage());
		}
		return consec;
	}
	/**
	 * 两个日期之间相差的天数, 解析失败时为-1 
	 */
	private long daysBetween(String startDate, String endDate) {
		long day = -1;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date = format.parse(startDate);
			Date mydate = format.parse(endDate);
			// Converts the millisecond difference to whole days, with integer division truncating
			// toward zero: from day 10 to day 9 is -86,400,000 ms, giving -1.
			day = (mydate.getTime() - date.getTime()) / 1000 / 86400;
		} catch (Exception e) {
			LogUtil.error(e.getMessage());
		}
		LogUtil.error("dayBetween:" + startDate + "->" + endDate + "->" + day);
		return day;
	}
}
