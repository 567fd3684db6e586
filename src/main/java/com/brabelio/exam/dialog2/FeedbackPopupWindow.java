/*
 * A full-screen popup for reporting a problem with a question: the user ticks any of six
 * error-type boxes, may write a reason and then submits. The constructor inflates the layout,
 * looks up the views and wires the submit and close listeners. show stores the question and
 * displays the popup over the activity's content, and setTheme recolours it. SubmitClickListener2
 * reads the package-visible checkboxes, reason input, question, context and callback to build the
 * report, so a callback must be set before submitting does anything.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.config.Constants;

public class FeedbackPopupWindow extends BasePopupWindow {
	
	/**
	 * Used for colour resources in setTheme and for the toast in SubmitClickListener2.
	 */
	Context context;
	
	private Button submitButton;
	EditText reasonInput;
	CheckBox choiceA;
	CheckBox choiceB;
	CheckBox choiceC;
	CheckBox choiceD;
	CheckBox choiceE;
	CheckBox choiceF;
	
	private TextView titleText;
	
	private RelativeLayout optionRoot;
	private LinearLayout mainPanel;
	private View shareEditLine;
	
	private int themeIndex = Constants.THEME_DEFAULT;

	FeedbackCallback callback;
	/**
	 * setTheme indexes this array directly by its colorType. A value outside 0 to 5 therefore
	 * throws ArrayIndexOutOfBoundsException, and each theme constant must equal the position of
	 * its colour here.
	 */
	private static int[] themeBackgroundColors = new int[] {
		R.color.practice_question_bg_d, 
		R.color.practice_question_bg_old,
		R.color.practice_question_bg_huyan, 
		R.color.practice_question_bg_qingxin,
		R.color.practice_question_bg_roumei, 
		R.color.practice_question_bg_n 
	};
	
	
	public FeedbackPopupWindow(Context context)
	{
		// MATCH_PARENT for both sizes makes the popup cover the whole window.
		super(LayoutInflater.from(context).inflate(R.layout._popwindow_feedback, null),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
				
		this.context = context;
		setAnimationStyle(R.style.Popup_Animation_PushDownButtom);
		// Views must be looked up before bindListeners and later calls use them.
		bindViews();
		bindListeners();
		refreshQuestion();
	}
	
	/**
	 * The question last passed to show. show compares it to decide whether to clear old answers,
	 * and it is handed back on submit.
	 */
	Question question;
	
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	public void setTheme(int colorType) {
		
		this.themeIndex = colorType;
		
		// Every theme sets the panel background, while the text colours below split only into
		// night and day.
		mainPanel.setBackgroundResource(themeBackgroundColors[colorType]);
		
		// The night theme uses the _n text colour list and grey button text; every other theme,
		// including the default, takes the day branch.
		if (colorType == Constants.THEME_NIGHT) { // 夜间模式
			
			shareEditLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
			
			choiceA.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			choiceB.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			choiceC.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			choiceD.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			choiceE.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			choiceF.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			titleText.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			reasonInput.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_n));
			submitButton.setTextColor(Color.parseColor("#ff999999"));
			
		} else { // 白天模式
			
			shareEditLine.setBackgroundColor(Color.parseColor("#ffdedfe0"));

			choiceA.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			choiceB.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			choiceC.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			choiceD.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			choiceE.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			choiceF.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			titleText.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			reasonInput.setTextColor(context.getResources().getColorStateList(
					R.color.practice_question_text_color_d));
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
			
		}

		// Each theme has its own button and input drawables; a colorType matching none of these
		// constants keeps the drawables already set.
		if (colorType == Constants.THEME_DEFAULT) {
			
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
			
		} else if (colorType == Constants.THEME_HUAIJIU) {
			
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);
			
		} else if (colorType == Constants.THEME_HUYAN) {
			
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);
			
		} else if (colorType == Constants.THEME_QINGXIN) {
			
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);
			
		} else if (colorType == Constants.THEME_ROUMEI) {
			
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);
			
		} else if (colorType == Constants.THEME_NIGHT) {
			
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
			
		}
		
	}
	
	/**
	 * Each id must exist in the feedback layout; otherwise the field is null and the later calls
	 * on it throw NullPointerException.
	 */
	public void bindViews() {
		
		submitButton = (Button) findView(R.id.btn_submit);
		reasonInput = (EditText) findView(R.id.input_reason);
		optionRoot = (RelativeLayout) findView(R.id.practice_more_option_root);
		mainPanel = (LinearLayout) findView(R.id.main_panel);
		shareEditLine = (View) findView(R.id.share_edit_line);
		choiceA = (CheckBox) findView(R.id.c1);
		choiceB = (CheckBox) findView(R.id.c2);
		choiceC = (CheckBox) findView(R.id.c3);
		choiceD = (CheckBox) findView(R.id.c4);
		choiceE = (CheckBox) findView(R.id.c5);
		choiceF = (CheckBox) findView(R.id.c6);
		titleText = (TextView) findView(R.id.title_text);
	}
	
	/**
	 * This must follow bindViews, because it calls methods on fields that bindViews fills.
	 */
	public void bindListeners() {
		
		submitButton.setOnClickListener(new SubmitClickListener2(this));
		optionRoot.setOnClickListener(new CloseClickListener2(this));
	}
	
	public void refreshQuestion() {
		
		if (question == null) {
			
		}
		
	}

	/**
	 * Once a question has been shown, the argument must be non-null, because its id is read for
	 * the comparison.
	 */
	public void show(Activity activity, Question question) {
		
		// The first show clears nothing. Later shows keep the ticks and reason only for the same
		// id: reopening for id 7 after id 7 keeps them, while id 8 after id 7 resets all six boxes
		// and empties the reason.
		if (this.question != null) { // 非初始化才逻辑，初始化不执行
			if (this.question.getId() != question.getId()) {
				choiceA.setChecked(false);
				choiceB.setChecked(false);
				choiceC.setChecked(false);
				choiceD.setChecked(false);
				choiceE.setChecked(false);
				choiceF.setChecked(false);
				reasonInput.setText("");
			}
		}
		
		this.question = question;
		
		refreshQuestion();

		// The anchor passed to showAt is the first child of the activity's content frame, which is
		// the root of the layout set with setContentView.
		showAt(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}
	
	public void setCallback(FeedbackCallback callback) {
		
		this.callback = callback;
	}

	/**
	 * Receives the question, the letters of the ticked boxes in A-to-F order (for example "ACE"
	 * for the first, third and fifth) and the raw reason text.
	 */
	public static interface FeedbackCallback {
		
		public void onSubmit(Question question, String type, String reason);
	}
}
