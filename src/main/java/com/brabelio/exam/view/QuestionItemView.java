/*
 * Shows one exam question as a custom LinearLayout: it inflates a layout, fills in the stem and
 * the shared subject text, turns the question's answer string into option checkboxes, and hands
 * the chosen answer to a listener. bindQuestion drives buildView, which applies theme, font size
 * and options in that order. The setters rely on views that only exist after a bind with a
 * non-null question. The answer is built from the checked options' tags in layout order; submit
 * passes it on and disables the options.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionItemView extends LinearLayout {

	/**
	 * Stays null until bindQuestion gets a non-null question; setTheme3 and buildOptions read it
	 * without a null check.
	 */
	private Question question = null;
	/**
	 * Used directly as an index into backgroundColors, so it must lie between 0 and 5.
	 */
	private int theme = 0;
	/**
	 * Size in dip; options get one more and the button two less, so 15 gives options 16 and button
	 * 13.
	 */
	private int textSize = 15;
	private ImageTextView contentView,subjectView;
	/**选项列表*/
	private LinearLayout radioGroup;
	/**提交按钮*/
	Button finishButton;
	/**行为监听器*/
	Listener statusListener;

	/**
	 * Holds the same boxes as radioGroup's children; disableOptions walks this list rather than
	 * the layout.
	 */
	private List<ImageCheckBox> checkBoxes = new ArrayList<ImageCheckBox>();
	
	public QuestionItemView(Context context) {
		super(context);
	}

	public QuestionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * With null the field is cleared but the old views stay on screen, and false is returned.
	 */
	public boolean bindQuestion(Question question) {
		this.question = question;
		boolean flag = false;
		if (this.question != null) {
			buildView();
			flag = true;
		}
		return flag;
	}

	public Question getTheQuestion() {
		return question;
	}

	/**
	 * Indexed by the theme value in setTheme3; its six entries bound the allowed themes.
	 */
	private static int[] backgroundColors = { R.color.practice_question_bg_d,
			R.color.practice_question_bg_old,
			R.color.practice_question_bg_huyan,
			R.color.practice_question_bg_qingxin,
			R.color.practice_question_bg_roumei,
			R.color.practice_question_bg_n };

	private void buildView() {
		//加载问题视图布局
		removeAllViews();
		// Earlier children are removed first so that binding again does not stack a second copy of
		// the layout.
		LinearLayout.inflate(getContext(), R.layout._view_question_item, this);
		
		contentView = (ImageTextView) findViewById(R.id.question_content);
		subjectView = (ImageTextView) findViewById(R.id.question_common_subject);
		radioGroup = (LinearLayout) findViewById(R.id.radio_group);
		finishButton = (Button)findViewById(R.id.question_finished_btn);
		finishButton.setEnabled(true);

		// Both are emptied so boxes from a previous question are neither read nor disabled.
		radioGroup.removeAllViews();
		checkBoxes.clear();

		// radioGroup is still empty here, so the option loops in setTheme3 and setFontSize do
		// nothing. The new boxes take the theme and size from the fields inside createOptionView.
		setTheme3(theme);

		setFontSize(textSize);

		buildOptions();

		contentView.setOnImageClickListener(contentClickListener);

		subjectView.setOnImageClickListener(contentClickListener);

	}

	/**
	 * Needs a prior bind, since contentView, subjectView, radioGroup and finishButton are only
	 * assigned in buildView.
	 */
	public void setFontSize(int size) {
		textSize = size;
		//更改题目文字大小
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		subjectView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		//更改选项文字大小
		for (int j = 0; j < radioGroup.getChildCount(); j++) {
			((ImageCheckBox) radioGroup.getChildAt(j)).setTextSize(
					TypedValue.COMPLEX_UNIT_DIP, size + 1);
		}
		//更改按钮文字大小
		finishButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size-2);
	}

	/**
	 * 把问题题目选项转为可用的View
	 */
	private void buildOptions() {
		//如果是选择题
		if (question.getTypeId() == Qtype.SINGLE_SELECT
				|| question.getTypeId() == Qtype.SINGLE_SELECT_SAME_ANSWERS
				|| question.getTypeId() == Qtype.SINGLE_SELECT_SAME_QUESTION
				|| question.getTypeId() == Qtype.MULTI_SELECT
				|| question.getTypeId() == Qtype.CASE_ANALYSIS) {

			// 带字母的选项@A...[@B...[@C...[@D...]]]
			LogUtil.error("原始选项:" + question.getAnswers());
			Matcher options = Pattern
					.compile("@([A-Z])\\.(.+?)(?=(@([A-Z])\\.)|$)")
					.matcher(question.getAnswers().trim());
			
			while (options.find()) {
				ImageCheckBox checkBox = null;
				checkBox = createOptionView(options.group(1), options.group(2),
						false);
				checkBoxes.add(checkBox);
				radioGroup.addView(checkBox);
			}
		} else if (question.getTypeId() == Qtype.JUDGMENT) {//判断题
			//创建选项"对"
			ImageCheckBox a = null;
			// True/false questions get fixed options with tags A and B, so their answer is "A" or
			// "B".
			a = createOptionView("A", "正确", false);
			checkBoxes.add(a);
			radioGroup.addView(a);
			//创建选项"错"
			ImageCheckBox b = null;
			b = createOptionView("B", "错误", false);
			checkBoxes.add(b);
			radioGroup.addView(b);
		}
		
		//多选题和案例分析题显示提交按钮
		if(question.getTypeId() == Qtype.MULTI_SELECT||
				question.getTypeId() == Qtype.CASE_ANALYSIS){
			// These types allow several picks, so the answer is sent only through this button.
			finishButton.setVisibility(View.VISIBLE);
		}else if(question.getTypeId() == Qtype.SHORT_ANSWER){
			//简答题的按钮表现为显示答案
			finishButton.setVisibility(View.VISIBLE);
			finishButton.setText("查看答案与解析");
		}else finishButton.setVisibility(View.GONE);
		
		// The listener is attached even when the button is hidden.
		finishButton.setOnClickListener(optionClickListener);
	}

	/**
	 * 提交题目，给出答案
	 */
	void submit(boolean emit) {
		String answerResult = getAnswerResult();
		
		// An empty answer is blocked only for choice and judgment questions; a short-answer
		// question has no boxes and goes on with "".
		if (StringUtils.isEmpty(answerResult)&&(question.isChoiceQuestion()
				||question.isJudgeQuestion())) {
			if (statusListener != null)
				statusListener.onMessage("亲，请先作答！");
		}

		else {
			//选项不可用
			disableOptions();

			//通知监听器答案已提交
			if (statusListener != null)
				statusListener.onOptionSelected(question, answerResult);
		}
	}

	private String getAnswerResult() {
		String answerResult = "";
		
		if (radioGroup != null) {
			for (int j = 0; j < radioGroup.getChildCount(); j++) {
				ImageCheckBox checkBox = (ImageCheckBox) radioGroup.getChildAt(j);
				// Tags are appended in child order, so checking C and then A still gives "AC".
				answerResult += checkBox.isChecked() ? checkBox.getTag() : "";
			}
		}
		
		return answerResult;
	}

	@SuppressLint("ResourceAsColor")
	private ImageCheckBox createOptionView(String tag, String option, boolean hasChecked) {
		//加载选项视图
		ImageCheckBox checkBox = (ImageCheckBox) LayoutInflater.from(getContext()).inflate(R.layout._view_question_answer_item,null);
		// The option text is set from the regex group or the fixed label; the tag below is what
		// ends up in the answer string.
		checkBox.setOption(tag, option);
		checkBox.setTheme(theme);
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 1);
		checkBox.setChecked(hasChecked);
		checkBox.setTag(tag.toUpperCase());
		
		checkBox.setOnClickListener(checkBoxClickListener);
		checkBox.setOnImageClickListener(answerClickListener);
		
		return checkBox;
	}

	private long statusChangeTime = 0;//记录设置监听器的时间
	private long startTimeMillis = 0; // 开始答题的时刻
	private long endTimeMillis = 0; // 作答完毕的时刻
	/**
	 * 题干图片点击监听
	 */
	private ImageTextView.ImageClickListener contentClickListener = new QuestionItemTextListener(this);
	/**
	 * 选项图片点击监听
	 */
	private ImageTextView.ImageClickListener answerClickListener = new QuestionItemHtmlListener(this);
	/**
	 * 选项点击监听
	 */
	private ImageCheckBox.CheckBoxClickListener checkBoxClickListener = new QuestionItemCheckListener(
			this);
	/**
	 * 提交按钮点击监听
	 */
	private OnClickListener optionClickListener = new QuestionItemClickListener(this);
	
	/**
	 * 设置主题
	 */
	@SuppressLint("ResourceAsColor")
	public void setTheme3(int theme) {
		// The field is stored first so that boxes created later by createOptionView also get this
		// theme.
		this.theme = theme;
		//设置背景
		LinearLayout bgLayout = (LinearLayout) findViewById(R.id.question_bg);
		// A theme outside 0 to 5 throws ArrayIndexOutOfBoundsException here.
		bgLayout.setBackgroundResource(backgroundColors[this.theme]);
		//设置选项
		for (int j = 0; j < radioGroup.getChildCount(); j++) {
			((ImageCheckBox) radioGroup.getChildAt(j)).setTheme(theme);
		}
		//更改文字颜色
		if (this.theme == Constants.THEME_NIGHT) {
			// Only the stem and the button are recoloured; subjectView keeps its inflated colour.
			ColorStateList color_n = getResources().getColorStateList(
					R.color.practice_question_text_color_n);
			contentView.setTextColor(color_n);
			finishButton.setTextColor(Color.parseColor("#ff999999"));
		} else {
			ColorStateList color_d = getResources().getColorStateList(R.color.practice_question_text_color_d);
			contentView.setTextColor(color_d);
			finishButton.setTextColor(Color.parseColor("#ffffffff"));
		}
		//更改按钮背景
		if(theme==Constants.THEME_DEFAULT) {
			// A theme not matched by any branch leaves the background from the layout.
			finishButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
		}else if(theme==Constants.THEME_HUAIJIU) {
			finishButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
		}else if(theme==Constants.THEME_HUYAN) {
			finishButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
		}else if(theme==Constants.THEME_QINGXIN) {
			finishButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
		}else if(theme==Constants.THEME_ROUMEI) {
			finishButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
		}else if(theme==Constants.THEME_NIGHT) {
			finishButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
		}
		//设置内容
		contentView.setText("{"+question.getTypeId()+"_"+theme+"} "+question.getSubject());

		// The shared subject is hidden when it is empty, so its space is freed.
		if (StringUtils.isEmpty(question.getCommonSubject())) {
			subjectView.setVisibility(View.GONE);
		}else {
			subjectView.setText(question.getCommonSubject());
			subjectView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 答案提交状态改变接口
	 */
	public interface Listener {
		/**
		 * 图片点击
		 * @param path 图片地址
		 */
		void onImageClick(String path);
		/**
		 * 文本提示
		 * @param message 提示内容
		 */
		void onMessage(String message);
		/**
		 * 答案提交
		 * @param optChoosed 用户选择的答案
		 */
		void onOptionSelected(Question question, String optChoosed);
	}

	/**
	 * 只关心答案的监听器
	 */
	public static abstract class AnswerCallback implements Listener {
		/**
		 * Subclasses implement only this; image clicks and messages such as the "answer first"
		 * prompt are ignored.
		 */
		public abstract void onResult(Question question, String answer);

		@Override
		public void onImageClick(String path) {
		}

		@Override
		public void onMessage(String message) {
		}

		@Override
		public void onOptionSelected(Question question, String optChoosed) {
			// Each submitted answer is forwarded unchanged to onResult.
			onResult(question, optChoosed);
		}
	}

	public void setOnStatusChangeListener(Listener listener) {
		// Replaces any earlier listener; only one receives events.
		this.statusListener = listener;

		// 记录设置监听器的时间
		this.statusChangeTime = System.currentTimeMillis();
	}

	/**
	 * 使全部选项不可用
	 */
	private void disableOptions() {
		// Boxes are tracked in this list as well as in radioGroup; the list is cleared each time
		// the view is built.
		if (checkBoxes == null || checkBoxes.size() == 0) {
			// Nothing to disable before the first bind or for questions without options.
			return;
		}
		for (ImageCheckBox checkBox : checkBoxes) {
			// Only the option boxes are disabled; finishButton keeps its enabled state.
			checkBox.setEnabled(false);
		}
	}
	
}
