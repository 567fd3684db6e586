/*
 * Runs one practice session over a list of questions. On creation it picks or creates a Report for
 * the practice mode and category, loads the question ids and their per-question result bytes from
 * QuestionDao, and passes the ids to a ViewPager adapter. showQuestion makes a page current: it
 * moves the status listener onto that page's QuestionView and updates the favorite button, bottom
 * bar and shared stem panel. The study time, theme, text size and results list are shared state
 * that onPause, onDestroy, restartPractice and the listener classes read or change. Each listener
 * class is given this activity so it can call back into it.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.R;
import com.brabelio.exam.adapter.QuestionPagerAdapter;
import com.brabelio.exam.dialog2.AnalysisPopup;
import com.brabelio.exam.dialog2.AnalysisPopupWindow;
import com.brabelio.exam.dialog2.AnswerCardPopup;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.exam.dialog2.FeedbackPopupWindow;
import com.brabelio.exam.dialog2.NotePopupWindow;
import com.brabelio.exam.dialog2.PracticeOptionPopup;
import com.brabelio.exam.view.ImageTextView;
import com.brabelio.exam.view.Operations;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.loader.AnswerListRequest;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class QuestionActivity extends BaseActivity {
	/**
	 * 存储不同主题对应的背景色资源ID
	 */
	private static int[] themeBackgrounds = new int[] {
		R.color.practice_top_bg_d, 
		R.color.practice_top_bg_old, 
		R.color.practice_top_bg_huyan, 
		R.color.practice_top_bg_qingxin, 
		R.color.practice_top_bg_roumei, 
		R.color.practice_top_bg_n
	};
	
	long studyStart = 0;
	int defaultColorIndex = 7;
	/**
	 * 考试的question ID
	 */
	List<Integer> questionIds = new ArrayList<Integer>();
	/**
	 * 考试结果标识
	 */
	List<Byte> results = new ArrayList<Byte>();
	/**
	 * 当前题序号
	 */
	int currentIndex = 0;
	/**
	 * 是否自动跳转到下一答题
	 */
	boolean autoNextFlag = true;
	/**
	 * 是否继承上次答题
	 */
	boolean resumeLastFlag = false;
	/**
	 * 默认字号
	 */
	int textSize = Constants.DEFAULT_TEXT_SIZE;
	/**
	 * 默认主题
	 */
	int theme = 0;
	/**
	 * 当前分类
	 */
	int categoryId = -1;
	/**
	 * 当前专项
	 */
	int typeId = -1;
	/**
	 * 当前练习模式
	 */
	int practiceType = Practice.SEQUENCE_MOD;
	/**
	 * 练习报告
	 */
	Report report;
	
	/**
	 * 答题页侦听器
	 */
	private QuestionView.StatusListener statusListener = new QuestionViewListener(this);	
	/**
	 * 当前展示的题目view
	 */
	QuestionView currentView;
	/**
	 * 布局页面适配器
	 */
	QuestionPagerAdapter questionAdapter;
	
	/**
	 * 当前题目
	 */
	Question currentQuestion;
	
	/**
	 * 刷新计时器
	 * */
	boolean resumed = true;
	/**
	 * Study time count: restored from an unfinished report in onCreate, written back through
	 * ReportDao in onPause and onDestroy, and set to 0 by restartPractice.
	 */
	int studyTimer = 0;
	
	/**
	 * Created in startTimer and cancelled and nulled in onDestroy.
	 */
	private Timer timer;
	
	private boolean voiceEnabled = false;
	
	/**
	 * A value of 1 makes the WRONG_MOD queries take autoRemoveErrorTimes; it is read from config
	 * with default "1".
	 */
	int autoRemoveError;
	/**
	 * Read from config with default "2" and raised to 1 when zero or negative.
	 */
	int autoRemoveErrorTimes;
	
	//----------------------------------------------------------------------
	
	/**
	 * pager布局
	 * */
	ViewPager questionPager;
	/**
	 * 提示栏
	 * */
	RelativeLayout tipsLayout;
	private TextView tipsText;
	private ImageView closeImage;
	/**
	 * 标题显示
	 * */
	private TextView titleText;
	/**
	 * 底部布局
	 */
	LinearLayout bottomBar;
	/**
	 * 顶部工具按钮
	 * */
	Button modeButton;
	private Button favorButton;
	Button recordButton;
	private Button initAnswerButton;
	private Button statsButton;
	private ScrollView commonSubjectScroll;
	private ImageTextView commonSubjectText;
	private View splitLine1;
	private View splitLine2;
	private TextView noAnswerText;
	private Button moreButton;
	private Button deleteButton;
	Button timeButton;
	Operations operations;
	
	//----------------------------------------------------------------------------
	
	PracticeOptionPopup practiceOptionPopup;
	/**
	 * Each popup may still be null; applyTheme updates only the ones already created.
	 */
	AnswerCardPopup answerCardPopup;
	ConfirmPopup confirmPopup;
	FeedbackPopupWindow feedbackPopup;
	NotePopupWindow notePopup;
	AnalysisPopupWindow analysisPopupWindow;
	AnalysisPopup analysisPopup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are read before any view exists; theme and textSize take effect only when
		// applyTheme and setTextSizeLevel run after initViews.
		theme = PrefsUtils.getInt(app, Constants.KEY_THEME, Constants.THEME_DEFAULT);
		textSize = PrefsUtils.getInt(app, Constants.KEY_TEXT_SIZE, textSize);
		resumeLastFlag = PrefsUtils.getBoolean(app, Constants.KEY_RESUME_LAST, resumeLastFlag);
		autoNextFlag = PrefsUtils.getBoolean(app, Constants.KEY_AUTO_NEXT, autoNextFlag);
		//获得类型
		categoryId = getIntent().getIntExtra("cateId", -1);
		// Missing extras leave categoryId and typeId at -1 and practiceType at SEQUENCE_MOD; a
		// categoryId of 0 or less makes the error queries below cover all categories.
		typeId = getIntent().getIntExtra("typeId", -1);
		practiceType = getIntent().getIntExtra("practiceType", Practice.SEQUENCE_MOD);
		// Status 2 keeps the ended report, status 3 starts a fresh one, and any other status
		// resumes the report together with its saved study time; with no earlier report a new one
		// is created.
		Report lastReport = ReportDao.findLatest(practiceType, categoryId);
		if(lastReport != null){
			LogUtil.error("find lastReport");
			if(lastReport.getStatus() == 2 /**练习结束标记*/){
				report = lastReport;
				LogUtil.error("end report");
			}else if(lastReport.getStatus() == 3){
				LogUtil.error("create New report");
				report = ReportDao.createReport(practiceType, categoryId);
			}else{
				LogUtil.error("use report");
				report = lastReport;
				studyTimer = report.getStudyTimer();
			}
		}else{
			LogUtil.error("create New report");
			report = ReportDao.createReport(practiceType, categoryId);
		}
		// Runs for whichever report was chosen, using the report's own practice type and category
		// rather than the intent values.
		PracticeDao.bindOldPracticesToReport(report.getId(), report.getPracticeType(), report.getQuestionCatID());
		//存储当前类型
		PrefsUtils.putInt(app, "last_execise_cateid", categoryId);
		PrefsUtils.putInt(app, "last_execise_typeid", typeId);
		PrefsUtils.putInt(app, "last_execise_practice_type", practiceType);
		//同步保存到配置
		ConfigDao.saveConfigValue("last_execise_cateid", String.valueOf(categoryId));
		// The same three values are written as strings to the config table as well as to
		// preferences, so both stores hold the same last-session keys.
		ConfigDao.saveConfigValue("last_execise_typeid", String.valueOf(typeId));
		ConfigDao.saveConfigValue("last_execise_practice_type", String.valueOf(practiceType));
		//读取消灭错题设置
		autoRemoveError = Integer.valueOf(ConfigDao.getConfigValueOrDefault("auto_remove_error", "1"));
		// Integer.valueOf throws NumberFormatException for a non-numeric config value, which would
		// abort onCreate.
		autoRemoveErrorTimes = Integer.valueOf(ConfigDao.getConfigValueOrDefault("auto_remove_error_times", "2"));
		// Clamps to at least 1: a stored 0 or -3 becomes 1, while 2 stays 2.
		autoRemoveErrorTimes = autoRemoveErrorTimes <= 0 ? 1 : autoRemoveErrorTimes;
		// Read once here, so later changes to the preference have no effect on playRightSound or
		// playWrongSound in this activity instance.
		this.voiceEnabled = PrefsUtils.getBoolean(app, "examation_voice", false);
		//应用当前主题
		setTheme(R.style.practice_day_time);
		// The layout must be set before any findViewById below; the practice_day_time style is
		// applied for every theme, and the chosen theme is painted later by applyTheme.
		setContentView(R.layout.activity_question);
		titleText = (TextView) findViewById(R.id.question_title);
		HashMap<String,Object> resultAndQuestion = null;
		LogUtil.error("practiceType:" + practiceType);
		// Each branch sets the title and picks a QuestionDao query by practice mode, and every
		// branch assigns resultAndQuestion; the code below reads its "question" and "results"
		// entries and indexes results by question position.
		if(practiceType == Practice.WRONG_MOD){
			//错题练习
			titleText.setText("错题集");
			// With auto removal on, the error queries also take autoRemoveErrorTimes; a categoryId
			// of 0 or less selects the query over all categories.
			if(autoRemoveError == 1 && autoRemoveErrorTimes > 0){
				if(categoryId <= 0){
					resultAndQuestion = QuestionDao.getErrorResults(report, autoRemoveErrorTimes);
				}else{
					resultAndQuestion = QuestionDao.getErrorResultsByCatIds(report, autoRemoveErrorTimes, categoryId);
				}
			}else{
				if(categoryId <= 0){
					resultAndQuestion = QuestionDao.getAllErrorResults(report);
				}else{
					resultAndQuestion = QuestionDao.getErrorResultsByCatIdsNoDel(categoryId, report);
				}
			}
		}else if(practiceType == Practice.FAV_MOD){
			//我的收藏
			titleText.setText("我的收藏");
			resultAndQuestion = QuestionDao.getFavResults(report);
		}else if(practiceType == Practice.SPECIAL_MOD){
			//专项练习
			titleText.setText("专项练习");
			resultAndQuestion = QuestionDao.getCatTypeResults(report, 0, typeId);
		}else if(practiceType == Practice.TOP20_MOD){
			//易错练习
			titleText.setText("易错练习");
			// The config value is a percentage: the default "20" becomes 0.2f before it is passed
			// as the error-rate threshold.
			float f = Float.valueOf(ConfigDao.getConfigValueOrDefault("question_error_rate", "20"))/100F;
			resultAndQuestion = QuestionDao.getErrorRateResults(report, categoryId, f);
		}else if(practiceType == Practice.REPORT_WRONG_MOD){
			//分类错题集
			titleText.setText("分类错题集");
			resultAndQuestion = QuestionDao.getReportResults(report);
		}else{
			// Any other mode, including SEQUENCE_MOD and CHAPTER_MOD, loads by category with type
			// 0; the title comes from the active category when one is found, otherwise the
			// layout's title text remains.
			resultAndQuestion = QuestionDao.getCatTypeResults(report, categoryId, 0);
			LogUtil.error("start time:" + studyTimer);
			Category c = CategoryDao.findActiveById(categoryId);
			if(c != null){
				titleText.setText(c.getName());
			}
		}
		// Unchecked casts: if the map held other element types, the error would appear only where
		// elements are read, not here.
		questionIds = (List<Integer>)resultAndQuestion.get("question");
		results = (List<Byte>)resultAndQuestion.get("results");
		LogUtil.error("-->题目数量:" + questionIds.size());
		// initViews must run first, because updateStatsButton, applyTheme and setTextSizeLevel all
		// use the views and the questionAdapter it creates.
		initViews();
		updateStatsButton();
		applyTheme(theme);
		setTextSizeLevel(textSize);
		LogUtil.error("-->初始化视图完成");
		bindListeners();
		LogUtil.error("-->初始化动作完成");
		startTimer();
		FrameworkBroadcastReceiver.register(app, null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error("-->onResume");
		// Set here and cleared in onPause, so code checking it can tell whether the screen is in
		// the foreground.
		resumed = true;
		// The tips banner shows a login prompt with no user, a follow prompt for a user whose
		// getFromUserName is empty, and is hidden otherwise; it is rechecked on every resume.
		if(app.getCurrentUser() != null){
			if (StringUtils.isEmpty(app.getCurrentUser().getFromUserName())) {
				tipsLayout.setVisibility(View.VISIBLE);
				tipsText.setText(Html.fromHtml("微信关注总题库,立即送金币啦.<font color='#f6e8e8'>点击参与</font>"));
			}else{
				tipsLayout.setVisibility(View.GONE);
			}
		}else{
			tipsLayout.setVisibility(View.VISIBLE);
			tipsText.setText(Html.fromHtml("登录后拥有更多功能.<font color='#f6e8e8'>点击登录</font>"));
		}
		// Pages are refreshed on every resume, before the current view's timing restarts.
		questionAdapter.refresh();
		if(currentView != null){
			currentView.resumeTiming();
		}
	}
	
	@Override
	public void onPause() {
		LogUtil.error("-->onPause");
		// Timing stops and studyTimer is saved here because Android may end the process without
		// calling onDestroy; onDestroy saves the final value again.
		resumed = false;
		if(currentView != null){
			currentView.pauseTiming();
		}
		//保存计时器
		if(report != null){
			ReportDao.saveStudyTimer(report.getId(), studyTimer);
		}
	    super.onPause();
	}
	/**
	 * 页面销毁
	 * */
	@Override
	public void onDestroy() {
		// The timer is cancelled and nulled first, so no timer task runs once the activity is
		// being torn down.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if(currentView != null){
			currentView.onPracticeDestroy();
		}
		//保存计时器
		if(report != null){
			ReportDao.saveStudyTimer(report.getId(), studyTimer);
		}
		super.onDestroy();
	}
	/**
	 * 启动计时
	 * */
	private void startTimer(){
		QuestionTimerHandler myHandler = new QuestionTimerHandler(this);
		TimerTickTask mTimerTask = new TimerTickTask(this, myHandler);
		// A daemon Timer: its thread does not keep the process alive. The task runs off the main
		// thread and is given QuestionTimerHandler to reach this activity; the first run comes one
		// second after this call.
		timer = new Timer(true);
		timer.schedule(mTimerTask, 1000, 1000); // 延时1000ms后执行，1000ms执行一次
	}	
	
	//-------------------------------------------------------------------------------------------------
	/**
	 * 题目信息展示
	 * */
	void showQuestion(int position){
		// The outgoing view saves its residence time before currentView is replaced, so the save
		// applies to the question that was on screen.
		currentIndex = position;
		if(currentView != null){
			currentView.saveResidenceTime();
		}
		currentView = questionAdapter.getQuestionView(position);
		// A null view leaves currentQuestion and the toolbar showing the previous page's state.
		if(currentView == null){
			LogUtil.error("视图获取失败了...");
		}else{
			currentView.setOnStatusChangeListener(statusListener);
			currentQuestion = currentView.getTheQuestion();
			refreshFavorButton();
			// The bottom bar appears only when the question has neither answer nor analysis; for a
			// logged-in user whose app allows it, loadAnalysis requests the missing content.
			if(StringUtils.isEmpty(currentQuestion.getQuestionAnswer()) && StringUtils.isEmpty(currentQuestion.getAnalysis())){
				bottomBar.setVisibility(View.VISIBLE);
				if(app.getCurrentUser() != null && app.canLoadAnalysis()){
					loadAnalysis();
				}
			}else{
				bottomBar.setVisibility(View.GONE);
			}
			if(!StringUtils.isEmpty(currentQuestion.getCommonSubject())){
				//切换问题后重置滚动视图
				if(!commonSubjectText.getText().toString().equals(currentQuestion.getCommonSubject())){
					commonSubjectScroll.scrollTo(10, 10);
				}
				commonSubjectScroll.setVisibility(View.VISIBLE);
				commonSubjectText.setText(currentQuestion.getCommonSubject());
			}else{
				commonSubjectScroll.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 刷新当前题目收藏按钮
	 * */
	final void refreshFavorButton(){
		// Does nothing while no question is shown; getFav of 1 selects the filled star and any
		// other value the outline, each in a night or day variant.
		if(currentQuestion != null){
			if(currentQuestion.getFav() == 1){
				if(theme == Constants.THEME_NIGHT){
					favorButton.setCompoundDrawablesWithIntrinsicBounds(null, 
							getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_star_full_n), null, null);
					ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.practice_top_btn_text_color_n); 
					favorButton.setTextColor(csl);
				}else{
					favorButton.setCompoundDrawablesWithIntrinsicBounds(null, 
							getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_star_full_d), null, null);
					ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.practice_top_btn_text_color_d); 
					favorButton.setTextColor(csl);
				}
				favorButton.setText("已收藏");
			}else{
				if(theme == Constants.THEME_NIGHT){
					favorButton.setCompoundDrawablesWithIntrinsicBounds(null, 
							getResources().getDrawable(R.drawable.kaoshi_practice_top_favor_n), null, null);
					ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.practice_top_btn_text_color_n); 
					favorButton.setTextColor(csl);
				}else{
					favorButton.setCompoundDrawablesWithIntrinsicBounds(null, 
							getResources().getDrawable(R.drawable.kaoshi_practice_top_favor_d), null, null);
					ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.practice_top_btn_text_color_d); 
					favorButton.setTextColor(csl);
				}
				favorButton.setText("收藏");
			}
		}
	}
	/**
	 * 初始化所有视图组件
	 * */
	private void initViews(){
		//初始化所有视图
		tipsLayout = (RelativeLayout)findViewById(R.id.tips);
		tipsText = (TextView) findViewById(R.id.tips_text);
		closeImage = (ImageView) findViewById(R.id.close_image);
		bottomBar = (LinearLayout)findViewById(R.id.practice_buttom);
		noAnswerText = (TextView) findViewById(R.id.practice_button_no_answer);
		moreButton = (Button) findViewById(R.id.practice_top_more);
		recordButton = (Button)findViewById(R.id.practice_top_record);
		deleteButton = (Button) findViewById(R.id.practice_top_delete);
		modeButton = (Button)findViewById(R.id.practice_top_mode);
		favorButton = (Button)findViewById(R.id.practice_top_favor);
		timeButton = (Button) findViewById(R.id.practice_top_time);
		statsButton = (Button) findViewById(R.id.btn_tongji);
		initAnswerButton = (Button)findViewById(R.id.practice_buttom_init_answer);
		questionPager = (ViewPager)findViewById(R.id.questions);
		commonSubjectScroll = (ScrollView) findViewById(R.id.common_subject);
		commonSubjectText = (ImageTextView) findViewById(R.id.common_subject_text);
		splitLine1 = findViewById(R.id.split_line1);
		splitLine2 = findViewById(R.id.split_line2);
		operations = (Operations)findViewById(R.id.operation_btns);
		operations.setOnItemClickListener(new ShareClickListener(this));
		//设置题号
		recordButton.setText("1/" + questionIds.size());
		// Only the error-list mode offers deleting a question, and in that mode the time button is
		// hidden.
		if(practiceType == Practice.WRONG_MOD){
			deleteButton.setVisibility(View.VISIBLE);
			timeButton.setVisibility(View.GONE);
		}else{
			deleteButton.setVisibility(View.GONE);
			timeButton.setVisibility(View.VISIBLE);
		}
		
		statsButton.setOnClickListener(new BackClickListener(this));
		commonSubjectText.setOnImageClickListener(new ImageTextListener(this));
		closeImage.setOnClickListener(new HideViewClickListener(this));
		//问题页适配器
		questionAdapter = new QuestionPagerAdapter(app, questionIds, report, resumeLastFlag);
		questionPager.setAdapter(questionAdapter);
		questionPager.setOnPageChangeListener(new PageChangeListener(this));
		//显示开始页
		int startIndex = computeStartPosition();
		// The bound check skips the jump when the position is past the end, for example a saved
		// position of 12 when results holds 10 entries.
		if(startIndex < results.size()){
			questionPager.setCurrentItem(startIndex);
		}
		//绑定动作
		modeButton.setOnClickListener(new ShowAnswerClickListener(this));
		favorButton.setOnClickListener(new FavoriteClickListener(this));
		initAnswerButton.setOnClickListener(new QuestionSubmitClickListener(this));
	}
	/**
	 * 加载难点解析
	 * */
	final void loadAnalysis(){
		// Requests the answer list by the current question's category id;
		// QuestionAnswerDownloadCallback handles the reply.
		if(currentQuestion == null){
			AppUtil.showToast(app, "未发现试题");
		}else{
			AnswerListRequest req = new AnswerListRequest(app, currentQuestion.getCatId());
			req.setListener(new QuestionAnswerDownloadCallback(this));
			req.submit();
		}
	}
	
	/**
	 * 更新统计按钮
	 * */
	final void updateStatsButton(){
		// Hidden first and shown only in CHAPTER_MOD: when the pager is on the last question and
		// its result is non-zero, when the report has status 2, or when no result is 0. For
		// results 1,1,0,1,1 on page 4 it shows; on page 3 it stays hidden.
		statsButton.setVisibility(View.GONE);
		if (practiceType == Practice.CHAPTER_MOD) {
			// The && short-circuits, so results.get(size - 1) is read only on the last page; with
			// an empty list that read is skipped, the loop finds no 0, and the button shows.
			if (((questionPager.getCurrentItem() + 1) == questionIds.size() && results.get(questionIds.size() - 1) != 0) || report.getStatus() == 2) {
				statsButton.setVisibility(View.VISIBLE);
			} else if(practiceType == Practice.CHAPTER_MOD) {
				boolean allAnsered = true;
				for (int i = 0; i < results.size(); i++) {
					if (results.get(i) == 0) {
						allAnsered = false;
						break;
					}
				}
				
				if (allAnsered) {
					statsButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	/**
	 * 显示图片
	 * */
	void showImage(String url){
		// Opens ImageShowerActivity with the given path under the "image_path" extra.
		Intent intent = new Intent(app, ImageShowerActivity.class);
		intent.putExtra("image_path", url);
		startActivity(intent);
	}
	/**
	 * 绑定所有动作
	 * */
	private void bindListeners(){
		tipsLayout.setOnClickListener(new LoginGuardClickListener(this));
		moreButton.setOnClickListener(new MoreMenuClickListener(this));
		recordButton.setOnClickListener(new ShowDialogClickListener(this));
		deleteButton.setOnClickListener(new RemoveWrongClickListener(this));
	}
	/**
	 * 设置编辑字号
	 * */
	void setTextSizeLevel(int _textSize){
		// Stores the size and pushes it to the adapter's pages and to the shared stem text, in dip
		// units.
		this.textSize = _textSize;
		questionAdapter.setTextSize(textSize);
		commonSubjectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
	}
	/**
	 * 设置编辑主题
	 * */
	@SuppressLint("ResourceAsColor")
	void applyTheme(int _theme){
		// Popups that have not been created yet are skipped.
		this.theme = _theme;
		if(practiceOptionPopup != null){
			practiceOptionPopup.setTheme(theme);
		}
		if(answerCardPopup != null){
			answerCardPopup.setTheme(theme);
		}
		if(feedbackPopup != null){
			feedbackPopup.setTheme(theme);
		}
		if(notePopup != null){
			notePopup.applyTheme(theme);
		}
		if(analysisPopupWindow != null){
			analysisPopupWindow.applyTheme(theme);
		}
		if(analysisPopup != null){
			analysisPopup.setTheme(theme);
		}
		RelativeLayout toolBar = (RelativeLayout)findViewById(R.id.top_tool_bar);
		ImageView backImage = (ImageView)findViewById(R.id.back_image);
		// theme indexes themeBackgrounds, which has six entries, so only 0 to 5 are valid; any
		// other value throws ArrayIndexOutOfBoundsException.
		toolBar.setBackgroundResource(themeBackgrounds[theme]);
		
		// The toolbar icons and text colors have only two sets: the night theme uses one and every
		// other theme the day set.
		if(theme == Constants.THEME_NIGHT){
			//设置夜间模式字体颜色
			backImage.setImageResource(R.drawable.kaoshi_practice_back_arrow_n);
			modeButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_pencil_n), null, null);
			moreButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_practice_more_n), null, null);
			favorButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_practice_top_favor_n), null, null);
			recordButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_practice_card_n), null, null);
			deleteButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_delete_n), null, null);
			timeButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_icon_exam_clock_n), null, null);
			ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.practice_top_btn_text_color_n); 
			modeButton.setTextColor(csl);
			moreButton.setTextColor(csl);
			favorButton.setTextColor(csl);
			recordButton.setTextColor(csl);
			deleteButton.setTextColor(csl);
			timeButton.setTextColor(csl);
			titleText.setTextColor(csl);
		}else{
			//设置默认模式字体颜色
			backImage.setImageResource(R.drawable.kaoshi_practice_back_arrow_d);
			modeButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_pencil_d), null, null);
			moreButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_practice_more_d), null, null);
			favorButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_practice_top_favor_d), null, null);
			recordButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_practice_card_d), null, null);
			deleteButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_delete_d), null, null);
			timeButton.setCompoundDrawablesWithIntrinsicBounds(null, 
					getResources().getDrawable(R.drawable.kaoshi_header_icon_exam_clock_d), null, null);
			ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.practice_top_btn_text_color_d); 
			modeButton.setTextColor(csl);
			moreButton.setTextColor(csl);
			favorButton.setTextColor(csl);
			recordButton.setTextColor(csl);
			deleteButton.setTextColor(csl);
			timeButton.setTextColor(csl);
			titleText.setTextColor(csl);
		}
		
		//设置问题背景色
		questionAdapter.setTheme(this.theme);
		if(theme == Constants.THEME_DEFAULT){
			//默认模式
			initAnswerButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			commonSubjectScroll.setBackgroundColor(Color.parseColor("#fffffbf2"));
			commonSubjectText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			bottomBar.setBackgroundColor(Color.parseColor("#fffffbf2"));
			noAnswerText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
		}else if(theme == Constants.THEME_OLD){
			//旧纸张模式
			initAnswerButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			commonSubjectScroll.setBackgroundColor(Color.parseColor("#fff8f3eb"));
			commonSubjectText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));			
			bottomBar.setBackgroundColor(Color.parseColor("#fff8f3eb"));
			noAnswerText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
		}else if(theme == Constants.THEME_EYE_CARE){
			//护眼模式
			initAnswerButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			commonSubjectScroll.setBackgroundColor(Color.parseColor("#ffe6f3f7"));
			commonSubjectText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));			
			bottomBar.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			noAnswerText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			splitLine1.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffabd0dd"));
		}else if(theme == Constants.THEME_FRESH){
			//清新模式
			initAnswerButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			commonSubjectScroll.setBackgroundColor(Color.parseColor("#ffe8f8ed"));
			commonSubjectText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));			
			bottomBar.setBackgroundColor(Color.parseColor("#ffe8f8ed"));
			noAnswerText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			splitLine1.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
		}else if(theme == Constants.THEME_SOFT){
			//柔美模式
			initAnswerButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			commonSubjectScroll.setBackgroundColor(Color.parseColor("#fff3ebf7"));
			commonSubjectText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			bottomBar.setBackgroundColor(Color.parseColor("#fff3ebf7"));
			noAnswerText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			splitLine1.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
		}else if(theme == Constants.THEME_NIGHT){
			//夜间模式
			initAnswerButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			commonSubjectScroll.setBackgroundColor(Color.parseColor("#ff1d232f"));
			commonSubjectText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			bottomBar.setBackgroundColor(Color.parseColor("#ff1d232f"));
			noAnswerText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			splitLine1.setBackgroundColor(Color.parseColor("#ff282f3a"));
			splitLine2.setBackgroundColor(Color.parseColor("#ff282f3a"));
		}
	}
	/**
	 * 计算开始答题考号
	 * */
	private int computeStartPosition(){
		// Without resume, the start is the question after the last answered one: for 10 results
		// whose last non-zero entry is at index 3, lastAnsered is 4 and the start is 4.
		int startPosition = 0;
		if(!resumeLastFlag){
			int lastAnsered = 0;
			for(int i=results.size()-1; i >= 0; i--){
				if(results.get(i) != 0){
					lastAnsered = i + 1;//最后一个作答题
					break;
				}
			}
			//如果当前题目恰为当前文件尾部，则从头开始计算题目
			if(lastAnsered > 0 && lastAnsered < results.size() - 1){
				startPosition = lastAnsered;
			}else{
				// Reached when nothing is answered or the last answered index is size-2 or later;
				// the first 0 result is used, and if every result is non-zero the start stays 0.
				for(int i=0; i<results.size(); i++){
					if(results.get(i) == 0){
						startPosition = i;
						break;
					}
				}
				
			}
			// A start on the last question is also sent back to 0: with 10 results and only index
			// 9 unanswered, the start becomes 0 rather than 9.
			if(startPosition < 0 || startPosition >= results.size() - 1){
				startPosition = 0;
			}
		}else{
			// With resume on, the position comes from preferences under a key joining categoryId,
			// typeId and practiceType with "+", defaulting to 0; initViews skips it if it is not
			// below results.size().
			startPosition = PrefsUtils.getInt(app, "last_execise_" + this.categoryId + "+" + this.typeId + "+" + this.practiceType, 0);
		}
		return startPosition;
	}
	
	//-------------------------------------------------------------------------------------------
	
	/**
	 * 结束练习界面
	 * */
	public void finishPractice(){
		// The report is marked finished before ExamResultActivity is started with its id, and
		// finish() closes this activity so Back does not return to the ended practice.
		report.finish();
		Intent intent = new Intent(this, ExamResultActivity.class);
		intent.putExtra("reportId", report.getId());
		startActivity(intent);
		finish();
	}
	
	/**
	 * Each listener is created once per activity instance and holds a reference to this activity.
	 */
	NotePopupWindow.NoteSaveListener examListener = new NoteSaveCallback(this);
	AnalysisPopupWindow.AnalysisSubmitListener answerListener = new CorrectionSubmitCallback(this);
	AnalysisPopup.SubmitListener tipsListener = new SubmitRecordCallback(this);
	FeedbackPopupWindow.FeedbackCallback confirmListener = new ErrorReportCallback(this);
	ConfirmPopup.ConfirmListener subjectListener = new BuyCoinsButtonListener(this);
	
	public int getCurrentIndex(){
		return this.currentIndex;
	}
	
	/**
	 * 清空答题记录
	 * */
	public void restartPractice(boolean confirm){
		// With confirm true, only the dialog is shown and nothing is reset here; ResetListener
		// receives the dialog's answer.
		if(confirm){
			ConfirmPopup confirm_dialog = new ConfirmPopup(this);
			confirm_dialog.setMessage("您确定要重新来过？");
			confirm_dialog.setListener(new ResetListener(this));
			confirm_dialog.showInActivity(this);
		}else{
			//重置当前报告
			report.redo();
			// The old report is marked redone and replaced by a new one, which is passed to the
			// adapter so its pages use the new report.
			report = ReportDao.createReport(practiceType, categoryId);
			questionAdapter.setReport(report);
			// results is zeroed in place rather than replaced, so any holder of the list from
			// getResults sees the cleared answers.
			for(int i=0; i<results.size(); i++){
				results.set(i, (byte)0);
			}
			// goToQuestion(0) runs before studyTimer is zeroed and before updateStatsButton
			// rechecks the cleared results.
			goToQuestion(0);
			studyTimer = 0;
			updateStatsButton();
		}
	}
	/**
	 * 跳到指定问题
	 * */
	public void goToQuestion(int position){
		currentIndex = position;
		questionPager.setCurrentItem(currentIndex);
		// The stats button is rechecked only on a jump to the last question; other jumps leave it
		// as it was.
		if(currentIndex + 1 == questionIds.size()){
			updateStatsButton();
		}
	}
	/**
	 * 获得答题卡
	 * */
	public List<Byte> getResults(){
		// Returns the live list, not a copy; changes made through it affect computeStartPosition
		// and updateStatsButton.
		return this.results;
	}
	
	/**
	 * 删除当前题目
	 * */
	final void submitRemoveError(int id){
		// The removal request goes through QuestionListLoader for the given question id, and
		// UpgradeCallback receives the same id to handle the reply.
		QuestionListLoader req = new QuestionListLoader(app, id);
		req.setCallback(new UpgradeCallback(this, id));
		req.submit();
	}
	
	//-----------------------------------------------------------------------------
	
	private MediaPlayer mediaPlayer;
	
	/**
	 * 播放正确答案语音提示
	 * */
	final void playRightSound(){
		// Does nothing unless voice was enabled in onCreate; if the asset cannot be opened, the
		// IOException is printed and no sound plays.
		if(this.voiceEnabled){
			try {
				playSound(getAssets().openFd("right.mp3"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 播放错误答案语音提示
	 * */
	final void playWrongSound(){
		if(this.voiceEnabled){
			try {
				// Uses the error.mp3 asset under the same rule as playRightSound.
				playSound(getAssets().openFd("error.mp3"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 播放音效
	 */
	private void playSound(AssetFileDescriptor afd){
		try{
			// A player that is still playing is stopped and released so the new cue cuts off the
			// old one; a player that is not playing is kept and reused. If stop or release throws,
			// the reference is dropped and a new player is made.
			if(mediaPlayer != null && mediaPlayer.isPlaying()){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}catch(Exception e){
			mediaPlayer = null;
		}
		if(mediaPlayer == null){
			mediaPlayer = new MediaPlayer();
		}
		try {
			// The descriptor's offset and length select just this asset's bytes within the
			// packaged file. prepare blocks until ready, so start follows at once; any failure is
			// printed and the method goes on.
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The completion listener is attached on every call, even when the setup above failed.
		mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
	}
	
}
