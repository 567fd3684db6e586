/*
 * Builds the exam home screen: a countdown to a user-set exam time, a search bar with voice and
 * photo entry points, six menu buttons, a category list, a notice badge and a video tips bar.
 * onCreateView loads the stored exam time, starts a one-second timer task and calls initViews,
 * which finds every view and attaches listeners that are each given this fragment. The exam time
 * string is shared by showExamDateDialog, updateCountdown and saveExamTime. updateCountdown writes
 * to timeLeftValue, so it needs initViews to have run first. onResume refreshes the history button
 * and the unread-notice badge each time the screen comes back.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CategoryAdapter;
import com.brabelio.exam.utils.SpeechInputHelper;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.api.loader.SaveUserParamLoader;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "ValidFragment", "NewApi" })
public class HomeFragmentNew extends BaseFragment
{
	private TextView timeLeftValue;
	private LinearLayout timeLeftLayout;
	private ImageView timeLeftSetting;

	private CategoryAdapter categoryAdapter;
	private ListView categoryList;

	private ImageView searchMic;
	private ImageView searchScan;
	private TextView homeBtn1Text;

	String keywordList = "";

	long lastRefreshTime = 0;

	private LinearLayout headBtnRight;
	private LinearLayout bottomExamHistory;
	private LinearLayout bottomContinueStudy;
	SpeechInputHelper searchHelper;
	private ImageView headBtnRightNotice;
	private LinearLayout headBtnLeft;

	private LinearLayout homeBtn1;
	private LinearLayout homeBtn2;
	private LinearLayout homeBtn3;
	private LinearLayout homeBtn4;
	private LinearLayout homeBtn5;
	private LinearLayout homeBtn6;

	private LinearLayout tipsLayout;
	private TextView tipsText;

	final Handler updateHandler = new HomeMessageHandler(this);

	int maxDays = 7;

	TimerTask countdownTask;

	private Timer countdownTimer;

	// Created at construction, so it already exists when onCreateView passes it to the
	// SpeechInputHelper.
	SpeechInputHelper.SpeechCallback searchListener = new SearchCallback(this);

	EditText searchValue;
	private Button searchButton;
	// Exam time as digits, either yyyyMMdd or yyyyMMddHHmmss; null until onCreateView reads the
	// stored value, and while it is null or empty updateCountdown leaves the label alone.
	String examTime = null;

	// Cleared on every onResume.
	boolean needsRefresh = false;

	// Recomputes the countdown label from examTime and the current clock. With no exam time it
	// does nothing, and a string that does not parse only prints a stack trace, leaving the label
	// as it was.
	final void updateCountdown() {
		if (!StringUtils.isEmpty(examTime)) {
			SimpleDateFormat simpleDateFormat = 
					new SimpleDateFormat("yyyyMMddHHmmss");
			
			try {
				Date sysDate = new Date();
				
				// 只输入日期时补齐时分秒
				String fullTime = examTime;
				// An 8-digit date such as 20180101 becomes 20180101000000, midnight of that day,
				// so it matches the 14-digit pattern.
				if (fullTime.length() == 8) {
					fullTime = fullTime + "000000";
				}
				
				Date becomeDate = simpleDateFormat.parse(fullTime);
				// l is the remaining time in milliseconds; a past time shows a prompt instead of
				// negative numbers.
				long l = becomeDate.getTime() - sysDate.getTime();
				if(l < 0) {
					timeLeftValue.setText("考试倒计时：请设置一个未来的时间点。");
					return;
				}
				// Splits l into units by subtracting each larger unit; e.g. l = 90061000 gives day
				// 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1, s 90061 - 86400 - 3600 - 60 = 1.
				long day = l / (24 * 60 * 60 * 1000);
				long hour = (l / (60 * 60 * 1000) - day * 24);
				long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
				long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min
						* 60);

				timeLeftValue.setText("考试倒计时：" + day + "天" + hour + "小时" + min
						+ "分" + s + "秒");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	// Builds a SaveUserParamLoader for the user_exam_time key with the current examTime as is, and
	// submits it.
	final void saveExamTime() {
		SaveUserParamLoader restRequest = new SaveUserParamLoader(
				appContext, "user_exam_time", examTime);
		restRequest.submit();
	}

	// One listener instance serves all six home buttons, so it tells them apart by the view passed
	// to onClick.
	private View.OnClickListener homeButtonClickListener =
			new HomeMenuClickListener(this);

	@SuppressLint("NewApi")
	public final static Fragment newInstance()
	{
		return new HomeFragmentNew();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LogUtil.error("NewsFragment onCreateView");
		View v = inflater.inflate(R.layout._fragment_home_new,
				container, false);

		// The field's current value is the default, so when nothing is stored examTime keeps what
		// it had, which is null on first creation.
		examTime = ConfigDao.getOrDefault("user_exam_time", examTime);

		// A daemon timer runs countdownTask right away and then once every second. A new Timer and
		// task are created every time the view is created, and the timer is cancelled when the view
		// is destroyed.
		countdownTask = new PollTask(this);
		countdownTimer = new Timer(true);
		countdownTimer.schedule(countdownTask, 0, 1000);

		// Read before initViews, which renders it as HTML into the first home button.
		keywordList = ConfigDao.getOrDefault("keyword_list", "");
		headBtnLeft = (LinearLayout) v.findViewById(R.id.head_btn_left);
		headBtnLeft.setOnClickListener(new StudyProgressClickListener(this));
		searchHelper = new SpeechInputHelper(getActivity(), searchListener);
		initViews(v);
		TextView toggleTitle = (TextView) v.findViewById(R.id.title);
		toggleTitle.setText(ResourceUtil.getString(appContext,
				"app_name"));
		toggleTitle.setOnClickListener(new AdvanceSettingClickListener(this));

		// 新首页将后退按钮隐藏
		View back = v.findViewById(R.id.back);
		if (back != null)
			back.setVisibility(View.GONE);

		return v;
	}

	// Opens a numeric input dialog prefilled with examTime; ExamTimeInputListener receives what
	// the user enters. The help text shows the 8- or 14-digit form that updateCountdown parses.
	final void showExamDateDialog() {
		InputDialog inputDialog = InputDialog.create(getActivity());
		inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputDialog.setTitle("请输入考试日期");
		inputDialog.setInputText(examTime);
		inputDialog
				.setHelp("如：<font color=red>2018-1-1</font> 14:30:00则输入<font color=red>20180101</font>143000,可以只输入日期。");
		inputDialog.setListener(new ExamTimeInputListener(this));
		inputDialog.show();
	}

	public void initViews(View v)
	{
		timeLeftValue = v.findViewById(R.id.time_left_value);
		timeLeftLayout = v.findViewById(R.id.time_left_layout);
		timeLeftSetting = v.findViewById(R.id.time_left_setting);

		searchMic = v.findViewById(R.id.search_mic);
		searchScan = v.findViewById(R.id.search_scan);
		homeBtn1Text = v.findViewById(R.id.newhome_btn_1_text);

		// With an empty keyword list the button keeps the text from the layout.
		if (!StringUtils.isEmpty(keywordList))
		{
			homeBtn1Text.setText(Html.fromHtml(keywordList));
		}

		searchMic.setOnClickListener(new HomeActionClickListener(this));

		searchScan.setOnClickListener(new TakePhotoClickListener(this));
		timeLeftSetting.setOnClickListener(new ShowOptionsClickListener(this));
		timeLeftValue.setOnClickListener(new HomeEditHintClickListener(this));

		// The size is logged straight away, so this line needs findAll to return a non-null list.
		List catelist = CategoryDao.findAll();
		LogUtil.error("发现项目：" + catelist.size());
		categoryList = v.findViewById(R.id.home_category_list);
		categoryAdapter = new CategoryAdapter(appContext, catelist);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnItemClickListener(new HomeCategoryItemClickListener(this));

		homeBtn1 = v.findViewById(R.id.newhome_btn_1);
		homeBtn2 = v.findViewById(R.id.newhome_btn_2);
		homeBtn3 = v.findViewById(R.id.newhome_btn_3);
		homeBtn4 = v.findViewById(R.id.newhome_btn_4);
		homeBtn5 = v.findViewById(R.id.newhome_btn_5);
		homeBtn6 = v.findViewById(R.id.newhome_btn_6);

		homeBtn1.setOnClickListener(homeButtonClickListener);
		homeBtn2.setOnClickListener(homeButtonClickListener);
		homeBtn3.setOnClickListener(homeButtonClickListener);
		homeBtn4.setOnClickListener(homeButtonClickListener);
		homeBtn5.setOnClickListener(homeButtonClickListener);
		homeBtn6.setOnClickListener(homeButtonClickListener);

		// 调整ListView高度
		AppUtil.setListViewHeight(categoryList);

		tipsLayout = v.findViewById(R.id.tips);
		tipsText = v.findViewById(R.id.tips_text);
		searchValue = v.findViewById(R.id.search_value);
		searchButton = v.findViewById(R.id.search_button);

		bottomExamHistory = v
				.findViewById(R.id.buttom_exam_history);
		bottomContinueStudy = v
				.findViewById(R.id.buttom_continue_study);

		headBtnRight = v.findViewById(R.id.head_btn_right);
		headBtnRightNotice = v
				.findViewById(R.id.head_btn_right_notice);
		// The right header button is forced visible; only its notice badge is toggled, in
		// onResume.
		headBtnRight.setVisibility(View.VISIBLE);
		headBtnLeft = v.findViewById(R.id.head_btn_left);
		headBtnLeft.setOnClickListener(new HomeStudyProgressClickListener(this));

		headBtnRight.setOnClickListener(new HomeNoticeListClickListener(this));

		// A TextView marquee scrolls only while the view is selected, so setSelected(true) starts
		// the tips text moving.
		tipsText.setSelected(true);
		tipsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		// The tips bar is shown only when the videoapp config value is non-empty.
		String videoapp = ConfigDao.get("videoapp");
		if (StringUtils.isEmpty(videoapp)) {
			tipsLayout.setVisibility(View.GONE);
		} else {
			LogUtil.error("videoapp=" + videoapp);
			tipsLayout.setVisibility(View.VISIBLE);
		}

		tipsLayout.setOnClickListener(new HomeVideoClickListener(this));

		bottomContinueStudy.setOnClickListener(new HomeLastExerciseClickListener(this));

		searchButton.setOnClickListener(new HomeSearchButtonClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Init Fragment level's variable(s)
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reset each time the screen returns.
		needsRefresh = false;

		int last_practice_type = PrefsUtils.getInt(
				appContext, "last_execise_practice_type", 0);
		int category_id = PrefsUtils.getInt(appContext,
				"last_execise_cateid", 0);
		int chapter_id = PrefsUtils.getInt(appContext,
				"last_execise_typeid", 0);

		// The last practice type is read with 0 as default; any non-zero value shows the exam
		// history button and 0 hides it.
		if (last_practice_type != 0) {
			bottomExamHistory.setVisibility(View.VISIBLE);
		} else {
			bottomExamHistory.setVisibility(View.GONE);
		}
		
		// 如果有未读通知，显示右上角提示
		if(NoticeDao.countUnread() > 0) {
			// The badge shows only when NoticeDao.countUnread() is above zero.
			headBtnRightNotice.setVisibility(View.VISIBLE);
		}else {
			headBtnRightNotice.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroyView()
	{
		// Cancelling stops further runs of countdownTask once the views are gone. The field is
		// nulled so a later call skips this, and onCreateView builds a fresh timer.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroyView();
	}

	/**
	 * 通过CategoryId加载该CategoryId下的所有章节
	 * @param cateId
	 */
	void loadCategory(int cateId)
	{
		// Builds the question list loader for cateId; ChapterDownloadListener gets both this
		// fragment and the same id to handle the result.
		QuestionListLoader listLoader = new QuestionListLoader(appContext,
				cateId);
		listLoader
				.setCallback(new ChapterDownloadListener(this, cateId));
		listLoader.submit();

		return;
	}

}
