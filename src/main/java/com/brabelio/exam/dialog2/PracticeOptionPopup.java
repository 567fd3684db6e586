/*
 * Builds a full-screen options panel for a practice session and routes its controls to one
 * OptionListener. The constructor inflates the layout, looks up the views, attaches the small
 * listener classes of this package, and fills in the question details. The owner then calls
 * applyOptions to load the current settings and mode, setTheme to recolor the panel, setQuestion
 * before showAt to show question details, and setOptionListener to receive callbacks. The listener
 * classes read the package-private fields optionListener, practiceMode, questionIndex and
 * autoRemoveCount, so those fields are the state this class shares with them.
 */
package com.brabelio.exam.dialog2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.dialog.BasePopupWindow;

/**
 * Keeps no settings beyond what applyOptions and setTheme store; each choice the user makes goes
 * out through optionListener, which may be null.
 */
public class PracticeOptionPopup extends BasePopupWindow {
	
	
	private Button textSizeSmallButton;
	
	private Button textSizeMediumButton;
	
	private Button textSizeLargeButton;

	/**
	 * Once bindListeners has run, setChecked on any of the three switches fires its change
	 * listener whenever the state actually changes.
	 */
	private CheckBox autoSlidingCheckBox;
	
	private CheckBox autoRemoveCheckBox;

	private CheckBox readModelCheckBox;

	private Button shareButton;

	private Button updateButton;

	/**
	 * Shown or hidden only through updateShareHint, together with the share hint text.
	 */
	private Button printButton;

	/**
	 * Visible only in chapter mode, as set by applyOptions.
	 */
	private Button toReportButton;
	
	/**
	 * Made visible in every mode once applyOptions has run.
	 */
	private Button redoButton;

	/**
	 * checkThemeButton clears all six theme buttons before checking one, so exactly one is checked
	 * when the theme matches a known constant.
	 */
	private RadioButton themeNormalButton;
	
	private RadioButton themeOldButton;
	
	private RadioButton themeEyeshieldButton;
	
	private RadioButton themeFreshnessButton;
	
	private RadioButton themeBeautyButton;
	
	private RadioButton themeNightButton;

	/**
	 * Clicking this root view dismisses the popup through DismissClickListener.
	 */
	private RelativeLayout practiceMoreOptionRoot;
	
	/**
	 * Shown only in wrong-question mode.
	 */
	private RelativeLayout autoRemoveErrorLayout;

	/**
	 * Read directly by the listener classes in this package and null until setOptionListener is
	 * called; each place that calls it checks for null first.
	 */
	OptionListener optionListener;
	
	private LinearLayout mainPanel;
	
	private View textSizeLine1;
	
	private View textSizeLine2;
	
	private LinearLayout textSizeGroup;

	/**
	 * setTheme changes only the text color of these labels.
	 */
	private TextView questionTextTwo;
	
	private TextView questionTextThree;
	
	private TextView questionTextFive;
	
	/**
	 * updateShareHint switches its text, and setTheme switches its color.
	 */
	private TextView shareHintText;
	
	private TextView questionTextSeven;
	
	private TextView questionTextEight;
	
	private TextView questionTextNine;
	
	private TextView questionTextTen;
	
	private TextView questionTextEleven;
	
	private TextView reportCreateText;
	
	private TextView autoRemoveErrorText;
	
	private View shareEditLineTop;
	
	private View shareEditLineBottom;

	/**
	 * bindQuestion fills this text and the two below it from the current question.
	 */
	private TextView questionIdText;
	
	private TextView questionTypeText;
	
	private TextView questionCategoryText;
	
	
	/**
	 * Null until setQuestion is called; while it is null, bindQuestion skips all three detail
	 * texts.
	 */
	private Question question;
	
	/**
	 * Read by PrintClickListener and replaced by applyOptions; it starts in sequence mode.
	 */
	int practiceMode = Practice.SEQUENCE_MOD;
	
	/**
	 * Passed to the report and redo callbacks; it stays 0 until applyOptions sets it.
	 */
	int questionIndex = 0;
	
	/**
	 * Used only for resource lookups in setTheme.
	 */
	private Context context;

	// Panel background colors, indexed by theme constant
	private static int[] themeBackgrounds = {R.color.practice_question_bg_d,
		R.color.practice_question_bg_old, R.color.practice_question_bg_huyan,
		R.color.practice_question_bg_qingxin,
		R.color.practice_question_bg_roumei,
		R.color.practice_question_bg_n};
	
	/**
	 * Last theme passed to setTheme; a click handled by ThemeClickListener does not change it.
	 */
	private int themeIndex = Constants.THEME_DEFAULT;
	
	/**
	 * Field initializers run after the super constructor returns but before the constructor body,
	 * so this listener and the next are non-null when bindListeners runs. Each is one instance
	 * shared by several buttons.
	 */
	private View.OnClickListener textSizeClickListener = new TextSizeClickListener(this);
	
	private View.OnClickListener themeClickListener = new ThemeClickListener(this);
	
	/**
	 * Sent with every auto-remove callback; it holds 2 until applyOptions stores the caller's
	 * value.
	 */
	int autoRemoveCount = 2;
	

	/**
	 * Inflates the layout with no parent and sizes the window to fill the screen in both
	 * directions. findViews must run before bindListeners, which attaches listeners to the views
	 * it found. question is still null here, so the bindQuestion call changes no text.
	 */
	public PracticeOptionPopup(Context context) {
		super(LayoutInflater.from(context).inflate(
				R.layout.practice_more_option_layout, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.context = context; 
		setAnimationStyle(R.style.Popup_Animation_PushDownButtom);
		findViews();
		bindListeners();
		bindQuestion();
	}
	
	
	/**
	 * Shows or hides the print button and swaps the hint to match: one string when the value is
	 * VISIBLE, the other for any other value, including INVISIBLE.
	 */
	private void updateShareHint(int visible){
		
		printButton.setVisibility(visible);
		
		if (visible==View.VISIBLE){
			
			shareHintText.setText("分享后可打印本节");
			
		}else{
			
			shareHintText.setText("分享给朋友,可获得金币~~");
		}
	}

	/**
	 * Stores the theme, checks its radio button, and recolors the panel in two passes: night
	 * versus every other value for most backgrounds and text colors, then a per-theme background
	 * for the five action buttons. theme indexes themeBackgrounds directly, so it must lie in 0 to
	 * 5, or the array access throws. Calling this does not notify optionListener.
	 */
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	public void setTheme(int theme) {
		
		themeIndex = theme;
		
		checkThemeButton(themeIndex);
		
		mainPanel.setBackgroundResource(themeBackgrounds[theme]);
		
		// Night gets the _n drawables and colors; every other value, including an unknown one,
		// gets the _d set.
		if (theme==Constants.THEME_NIGHT){
			
			themeNormalButton.setBackgroundResource(R.drawable.practice_them_btn_default_n);
			themeFreshnessButton.setBackgroundResource(R.drawable.practice_them_btn_freshness_n);
			themeBeautyButton.setBackgroundResource(R.drawable.practice_them_btn_beauty_n);
			themeOldButton.setBackgroundResource(R.drawable.practice_them_btn_old_n);
			themeEyeshieldButton.setBackgroundResource(R.drawable.practice_them_btn_eyeshield_n);
			themeNightButton.setBackgroundResource(R.drawable.practice_them_btn_night_n);
			
			autoSlidingCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_n);
			readModelCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_n);
			autoRemoveCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_n);
			
			textSizeLargeButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_right_n);
			textSizeSmallButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_left_n);
			textSizeMediumButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_middle_n);
			
			textSizeGroup.setBackgroundResource(R.drawable.btn_zihao_bg_n);
			
			// Color state lists are used here, so the text color can vary with button state as the
			// resource defines.
			textSizeLargeButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_n));
			textSizeSmallButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_n));
			textSizeMediumButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_n));
			
			textSizeLine1.setBackgroundResource(R.color.practice_them_night_blue);
			textSizeLine2.setBackgroundResource(R.color.practice_them_night_blue);
			
			questionTextTwo.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			questionTextThree.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			
			questionTextFive.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));

			
			shareHintText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			
			questionTextSeven.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			questionTextEight.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			
			questionTextNine.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));

			questionTextTen.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			questionTextEleven.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			
			reportCreateText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));

			
			// These divider and button-text colors are fixed ARGB literals parsed on each call
			// rather than resources.
			shareEditLineTop.setBackgroundColor(Color.parseColor("#ff282f3a"));
			shareEditLineBottom.setBackgroundColor(Color.parseColor("#ff282f3a"));
			
			shareButton.setTextColor(Color.parseColor("#ff999999"));
			
			printButton.setTextColor(Color.parseColor("#ff999999"));
			
			toReportButton.setTextColor(Color.parseColor("#ff999999"));
			
			redoButton.setTextColor(Color.parseColor("#ff999999"));
			
		}else{
			
			themeNormalButton.setBackgroundResource(R.drawable.practice_them_btn_default_d);
			themeFreshnessButton.setBackgroundResource(R.drawable.practice_them_btn_freshness_d);
			themeBeautyButton.setBackgroundResource(R.drawable.practice_them_btn_beauty_d);
			themeOldButton.setBackgroundResource(R.drawable.practice_them_btn_old_d);
			themeEyeshieldButton.setBackgroundResource(R.drawable.practice_them_btn_eyeshield_d);
			themeNightButton.setBackgroundResource(R.drawable.practice_them_btn_night_d);
			
			textSizeLargeButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_right_d);
			textSizeSmallButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_left_d);
			textSizeMediumButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_middle_d);
			
			autoSlidingCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_d);
			readModelCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_d);
			autoRemoveCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_d);
			
			textSizeGroup.setBackgroundResource(R.drawable.btn_zihao_bg_d);
			
			textSizeLargeButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_d));
			textSizeSmallButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_d));
			textSizeMediumButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_d));
			
			textSizeLine1.setBackgroundResource(R.color.practice_them_blue);
			textSizeLine2.setBackgroundResource(R.color.practice_them_blue);
			
			questionTextTwo.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			questionTextThree.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			
			questionTextFive.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));

			
			shareHintText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			
			questionTextSeven.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			questionTextEight.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			
			questionTextNine.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));

			questionTextTen.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			questionTextEleven.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			
			reportCreateText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));

			
			shareEditLineTop.setBackgroundColor(Color.parseColor("#ffdedfe0"));
			shareEditLineBottom.setBackgroundColor(Color.parseColor("#ffdedfe0"));
			
			shareButton.setTextColor(Color.parseColor("#ffffffff"));
			
			printButton.setTextColor(Color.parseColor("#ffffffff"));
			
			toReportButton.setTextColor(Color.parseColor("#ffffffff"));
			
			redoButton.setTextColor(Color.parseColor("#ffffffff"));
		}


		// Second pass: the share, update, print, report and redo buttons get a background for each
		// theme. A value matching none of the six constants leaves their backgrounds as they were.
		if (theme==Constants.THEME_DEFAULT){
			
			shareButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			updateButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			printButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			toReportButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			redoButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			
		}else if (theme==Constants.THEME_OLD){
			
			shareButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			updateButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			printButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			toReportButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			redoButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			
		}else if (theme==Constants.THEME_EYESHIELD){
			
			shareButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			updateButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			printButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			toReportButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			redoButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			
		}else if (theme==Constants.THEME_FRESHNESS){
			
			shareButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			updateButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			printButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			toReportButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			redoButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			
		}else if (theme==Constants.THEME_BEAUTY){
			
			shareButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			updateButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			printButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			toReportButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			redoButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			
		}else if (theme==Constants.THEME_NIGHT){
			
			shareButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			updateButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			printButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			toReportButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			redoButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
		}
		
	}
	


	
	/**
	 * Called from setTheme and from ThemeClickListener; it only changes checked states, not
	 * colors. A theme matching no constant leaves all six buttons unchecked.
	 */
	final void checkThemeButton(int theme){
		
		// Clearing first keeps a previously checked button from staying on beside the new one.
		themeNormalButton.setChecked(false);
		themeFreshnessButton.setChecked(false);
		themeBeautyButton.setChecked(false);
		themeOldButton.setChecked(false);
		themeEyeshieldButton.setChecked(false);
		themeNightButton.setChecked(false);
		
		if (theme==Constants.THEME_DEFAULT){
			
			themeNormalButton.setChecked(true);
			
		}else if (theme==Constants.THEME_OLD){
			
			themeOldButton.setChecked(true);
			
		}else if (theme==Constants.THEME_EYESHIELD){
			
			themeEyeshieldButton.setChecked(true);
			
		}else if (theme==Constants.THEME_FRESHNESS){
			
			themeFreshnessButton.setChecked(true);
			
		}else if (theme==Constants.THEME_BEAUTY){
			
			themeBeautyButton.setChecked(true);
			
		}else if (theme==Constants.THEME_NIGHT){
			
			themeNightButton.setChecked(true);
		}
	}

	/**
	 * Loads the current settings into the controls, stores mode and index for the listener
	 * classes, then sets which rows are visible for the mode. Because bindListeners has already
	 * run, each setChecked that changes a box's state fires its change listener, which can call
	 * optionListener if one is set.
	 */
	public void applyOptions(boolean autoSliding, boolean readMode, int theme, int practiceMode, int questionIndex, int errorCount, int autoRemoveTimes) {
		
		this.autoSlidingCheckBox.setChecked(autoSliding);
		
		// The box is checked whenever errorCount is positive, so 0 unchecks it and 3 checks it. A
		// change callback fired by this call reads autoRemoveCount before the next line stores
		// autoRemoveTimes.
		autoRemoveCheckBox.setChecked(errorCount>0);
		
		this.autoRemoveCount = autoRemoveTimes; 
		
		this.readModelCheckBox.setChecked(readMode);
		
		this.practiceMode = practiceMode;
		
		this.questionIndex = questionIndex;
		
		// Outside chapter, favorites and wrong-question modes, the print button is hidden and the
		// hint text is switched; in those three modes its visibility is left as it was.
		if (this.practiceMode!=Practice.CHAPTER_MOD&&this.practiceMode!=Practice.FAV_MOD&&this.practiceMode!=Practice.WRONG_MOD){
			updateShareHint(View.GONE);
		}
		
		if (this.practiceMode==Practice.WRONG_MOD){
			// The row's sentence is built with autoRemoveTimes in the middle, so passing 3 puts 3
			// in the text shown.
			this.autoRemoveErrorText.setText("做对"+autoRemoveTimes+"次后自动从错题集移除");
			this.autoRemoveErrorLayout.setVisibility(View.VISIBLE);
		}else{
			this.autoRemoveErrorLayout.setVisibility(View.GONE);
		}

		// Only chapter mode shows the report button; the redo button is made visible in both
		// branches.
		if (this.practiceMode==Practice.CHAPTER_MOD){
			
			this.toReportButton.setVisibility(View.VISIBLE);
			this.redoButton.setVisibility(View.VISIBLE);
			
		}else{
			
			this.toReportButton.setVisibility(View.GONE);
			this.redoButton.setVisibility(View.VISIBLE);
			
		}
		
		
		
	}

	/**
	 * Looks up each view by id with findView and stores it in its field. Each cast must match the
	 * widget type in the layout, or a ClassCastException is thrown here. setTheme, applyOptions
	 * and bindListeners all use these fields, so this must run first.
	 */
	public void findViews() {
		this.autoSlidingCheckBox = (CheckBox) findView(R.id.auto_sliding_check_box);
		this.readModelCheckBox = (CheckBox) findView(R.id.read_model_check_box);
		this.autoRemoveCheckBox = (CheckBox) findView(R.id.auto_remove_check_box);
		this.shareButton = (Button) findView(R.id.share_btn);
		
		this.updateButton = (Button) findView(R.id.update_btn);

		this.printButton = (Button) findView(R.id.print_btn);
		this.toReportButton = (Button) findView(R.id.btn_toreport);
		this.redoButton = (Button) findView(R.id.btn_redo);
		
		this.themeNormalButton = (RadioButton) findView(R.id.theme_button_normal);
		this.themeOldButton = (RadioButton) findView(R.id.theme_button_old);
		this.themeEyeshieldButton = (RadioButton) findView(R.id.theme_button_eyeshield);
		this.themeFreshnessButton = (RadioButton) findView(R.id.theme_button_freshness);
		this.themeBeautyButton = (RadioButton) findView(R.id.theme_button_beauty);
		this.themeNightButton = (RadioButton) findView(R.id.theme_button_night);
		this.textSizeSmallButton = (Button) findView(R.id.them_size_button_s);
		this.textSizeMediumButton = (Button) findView(R.id.them_size_button_m);
		this.textSizeLargeButton = (Button) findView(R.id.them_size_button_b);
		this.practiceMoreOptionRoot = (RelativeLayout) findView(R.id.practice_more_option_root);
		this.autoRemoveErrorLayout = (RelativeLayout) findView(R.id.auto_remove_error);
		this.textSizeGroup = (LinearLayout) findView(R.id.text_size_group);
		this.mainPanel = (LinearLayout) findView(R.id.main_panel);
		this.textSizeLine1 = findView(R.id.text_size_line1);
		this.textSizeLine2 = findView(R.id.text_size_line2);
		this.questionTextTwo = (TextView) findView(R.id.text2);
		this.questionTextThree = (TextView) findView(R.id.text3);
		this.questionTextFive = (TextView) findView(R.id.text5);
		this.shareHintText = (TextView) findView(R.id.text6);
		this.questionTextSeven = (TextView) findView(R.id.text7);
		this.questionTextEight = (TextView) findView(R.id.text8);
		this.questionTextNine = (TextView) findView(R.id.text9);
		this.questionTextTen = (TextView) findView(R.id.text10);
		this.questionTextEleven = (TextView) findView(R.id.text11);
		this.reportCreateText = (TextView) findView(R.id.report_create);
		this.autoRemoveErrorText = (TextView) findView(R.id.auto_remove_error_text);
		this.shareEditLineTop = findView(R.id.share_edit_line);
		this.shareEditLineBottom = findView(R.id.share_edit_line0);
		
		this.questionIdText = (TextView) findView(R.id.question_id);
		this.questionTypeText = (TextView) findView(R.id.question_type);
		this.questionCategoryText = (TextView) findView(R.id.question_category);
	}
	
	/**
	 * Attaches one shared theme listener to all six theme buttons and one shared size listener to
	 * the three size buttons; both tell the buttons apart by view id. The other controls each get
	 * their own listener holding this popup.
	 */
	public void bindListeners() {
		
		themeNormalButton.setOnClickListener(this.themeClickListener);
		themeOldButton.setOnClickListener(this.themeClickListener);
		themeEyeshieldButton.setOnClickListener(this.themeClickListener);
		themeFreshnessButton.setOnClickListener(this.themeClickListener);
		themeBeautyButton.setOnClickListener(this.themeClickListener);
		themeNightButton.setOnClickListener(this.themeClickListener);		
		
		this.textSizeSmallButton.setOnClickListener(this.textSizeClickListener);
		this.textSizeMediumButton.setOnClickListener(this.textSizeClickListener);
		this.textSizeLargeButton.setOnClickListener(this.textSizeClickListener);
		
		this.autoSlidingCheckBox
				.setOnCheckedChangeListener(new AutoSlidingCheckListener(this));
		this.autoRemoveCheckBox
		.setOnCheckedChangeListener(new AutoRemoveCheckListener(this));
		this.readModelCheckBox
				.setOnCheckedChangeListener(new ReadModeCheckListener(this));
		this.shareButton.setOnClickListener(new ShareClickListener(this));
		this.printButton.setOnClickListener(new PrintClickListener(this));
		this.toReportButton.setOnClickListener(new ReportClickListener(this));
		this.redoButton.setOnClickListener(new RedoClickListener(this));
		
		// The update listener dismisses the popup after its callback; the share, print, report and
		// redo listeners do not.
		this.updateButton.setOnClickListener(new UpdateClickListener(this));
		
		// Clicks that reach the root layout close the popup.
		practiceMoreOptionRoot.setOnClickListener(new DismissClickListener(this));
		
	}
	
	/**
	 * Writes the question's id, type and category into the three detail texts. When question is
	 * null nothing is written, and the texts keep their current content.
	 */
	public void bindQuestion(){
		
		
		if (question!=null) {
			
			questionIdText.setText(String.valueOf(question.getId()));
			
			// If no type is found for the id, the type text keeps whatever it showed before.
			Qtype qtype = QtypeDao.findById(question.getTypeId());
			
			if (qtype!=null) questionTypeText.setText(qtype.getName()+"("+qtype.getDesc()+")");
			
			// Passes "-" as the separator for the category's full name.
			String categoryName = CategoryDao.buildFullName(question.getCatId(), "-");
			
			questionCategoryText.setText(categoryName);
			
		}


		
	}
	
	/**
	 * Refreshes the question details, then anchors the popup on the first child of the activity's
	 * content view and shows it through the inherited showAt(View). setQuestion must be called
	 * before this for the details to reflect the current question.
	 */
	public void showAt(Activity activity){
		
		bindQuestion();
		
		View view = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		
		showAt(view);
	}

	/**
	 * Only stores the question; the texts change on the next bindQuestion, which showAt runs.
	 */
	public void setQuestion(Question question) {
		
		this.question = question;

	}

	/**
	 * Replaces any earlier listener; passing null stops all callbacks, since every caller checks
	 * for null.
	 */
	public void setOptionListener(OptionListener listener) {
		optionListener = listener;
	}

	/**
	 * Callbacks for the panel's controls. onPrint receives practiceMode, onReport and onRedo
	 * receive questionIndex, and onAutoRemoveChanged receives autoRemoveCount, each as stored on
	 * the popup when the control fires.
	 */
	public static interface OptionListener {
		void onAutoSlidingChanged(boolean isChecked);

		void onAutoRemoveChanged(boolean isChecked, int times);
		
		void onReadModeChanged(boolean isChecked);
		
		void onShare();
		
		void onUpdate();
		
		void onPrint(int practiceMode);

		void onReport(int questionIndex);
		
		void onRedo(int questionIndex);

		/**
		 * Receives the theme constant chosen by ThemeClickListener; the popup applies its colors
		 * only when setTheme is called.
		 */
		void onThemeChanged(int theme);

		/**
		 * Receives one of the three text-size constants.
		 */
		void onTextSizeChanged(int textSize);

	}

}
