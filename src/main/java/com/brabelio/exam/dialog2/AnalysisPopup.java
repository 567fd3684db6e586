/*
 * Popup where the user writes a note for one question, with shortcuts that insert the question's
 * subject, answer or answer options at the cursor, plus copy, paste, and clear-or-restore. The
 * constructor inflates the layout, looks up the views and wires one listener object per control.
 * showInActivity later supplies the question, fetches its note through NoteDao and restarts the
 * timer. The listener classes in this package read the package-private fields directly, and
 * SubmitClickListener hands the question id, text and seconds spent to the registered
 * SubmitListener.
 */
package com.brabelio.exam.dialog2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

public class AnalysisPopup extends BasePopupWindow {
	public AnalysisPopup(Context context) {
		super(LayoutInflater.from(context).inflate(
				R.layout._popwindow_edit_analysis, null),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		this.context = context;
		this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);

		// Whole seconds since the epoch; SubmitClickListener subtracts this from the time of the
		// submit tap to get the seconds spent.
		startTime = System.currentTimeMillis() / 1000L;

		// initViews must run before bindListeners and loadNote, since both use the view fields it
		// fills. Question is not set yet, so loadNote only logs here and returns.
		initViews();
		bindListeners();
		loadNote();
	}

	Context context;

	long startTime = 0;

	private int theme = Constants.THEME_DEFAULT;
	/**
	 * theme is used directly as an index into bgColors, so it must be 0 to 5 or the lookup throws.
	 * Night gets one set of text colors and every other theme gets the other set. The button and
	 * input backgrounds then come from a per-theme branch, and a value with no branch leaves them
	 * unchanged.
	 */
	@SuppressLint({"ResourceAsColor", "NewApi"})
	public void setTheme(int theme) {

		this.theme = theme;
		mainPanel.setBackgroundResource( bgColors[theme]);

		if (theme == Constants.THEME_NIGHT) {
			divider.setBackgroundColor(Color.parseColor("#ff282f3a"));
			subjectText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			answerText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			answersText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			copyText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			pasteText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			restoreText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));

			analysisInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			submitButton.setTextColor(Color.parseColor("#ff999999"));
		} else {
			divider.setBackgroundColor(Color.parseColor("#ffdedfe0"));

			subjectText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			answerText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			answersText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			copyText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			pasteText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			restoreText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));

			analysisInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
		}

		if (theme == Constants.THEME_DEFAULT) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			analysisInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
		} else if (theme == Constants.THEME_HUAIJIU) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			analysisInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);
		} else if (theme == Constants.THEME_HUYAN) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			analysisInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);
		} else if (theme == Constants.THEME_QINGXIN) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			analysisInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);
		} else if (theme == Constants.THEME_ROUMEI) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			analysisInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);
		} else if (theme == Constants.THEME_NIGHT) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			analysisInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
		}
	}

	private Button submitButton;
	EditText analysisInput;
	private RelativeLayout optionRoot;
	private LinearLayout mainPanel;
	private View divider;
	private TextView subjectText;
	private TextView answerText;
	private TextView answersText;
	private TextView copyText;
	private TextView pasteText;
	private TextView restoreText;
	private TextView titleText;

	/**
	 * Entry i is the panel background used when setTheme receives theme i.
	 */
	private static int[] bgColors = new int[]{
			R.color.practice_question_bg_d,
			R.color.practice_question_bg_old,
			R.color.practice_question_bg_huyan,
			R.color.practice_question_bg_qingxin,
			R.color.practice_question_bg_roumei,
			R.color.practice_question_bg_n};

	/**
	 * Fills every view field; setTheme, bindListeners and loadNote all depend on these being set
	 * first.
	 */
	public void initViews() {

		submitButton   = (Button) findView(R.id.btn_submit);
		analysisInput  = (EditText) findView(R.id.input_analysis);
		optionRoot     = (RelativeLayout) findView(R.id.practice_more_option_root);
		mainPanel      = (LinearLayout) findView(R.id.main_panel);
		divider        = findView(R.id.share_edit_line);

		subjectText    = (TextView) findView(R.id.c1);
		answerText     = (TextView) findView(R.id.c2);
		answersText    = (TextView) findView(R.id.c3);
		copyText       = (TextView) findView(R.id.c4);
		pasteText      = (TextView) findView(R.id.c5);
		restoreText    = (TextView) findView(R.id.c6);
		titleText      = (TextView) findView(R.id.title_text);
	}

	/**
	 * Puts text at the cursor, or appends it when the selection start is negative or at or past
	 * the end. Example: with "abc" and the cursor at 1, inserting "X" gives "aXbc"; with the
	 * cursor at 3 the text is appended, giving "abcX". Empty text and a null editable leave the
	 * input unchanged.
	 */
	void insertText(String text) {
		if (StringUtils.isEmpty(text)) {
			return;
		}

		int index = analysisInput.getSelectionStart();
		Editable editable = analysisInput.getEditableText();
		if (editable != null) {
			if (index < 0 || index >= editable.length()) {
				editable.append(text);
			} else {
				editable.insert(index, text);
			}
		}
	}

	/**
	 * Each shortcut text, the submit button and the root layout get their own listener object, and
	 * each listener holds this popup.
	 */
	public void bindListeners() {
		subjectText.setOnClickListener(new SubjectClickListener(this));
		answerText.setOnClickListener(new AnswerClickListener(this));
		answersText.setOnClickListener(new AnswersClickListener(this));
		copyText.setOnClickListener(new CopyClickListener(this));
		pasteText.setOnClickListener(new PasteClickListener(this));
		restoreText.setOnClickListener(new RestoreClickListener(this));


		submitButton.setOnClickListener(new SubmitClickListener(this));
		optionRoot.setOnClickListener(new AnalysisRootClickListener(this));

	}

	/**
	 * Note for the current question as returned by NoteDao in showInActivity; null when there is
	 * none.
	 */
	private Note note;
	/**
	 * Set only in showInActivity; the shortcut and submit listeners read it and expect it to be
	 * non-null.
	 */
	Question question;
	/**
	 * With no question it only logs and leaves the input alone; with a question but no note it
	 * clears the input; otherwise it shows the note content.
	 */
	public void loadNote() {
		if (question == null) {
			LogUtil.error("题目数据不正确");
			return;
		}

		if (note == null) {
			LogUtil.error("未发现笔记数据");
			analysisInput.setText("");
			return;
		}

		analysisInput.setText(note.getNoteContent());
	}

	public void showInActivity(Activity activity, Question question) {
		if (question == null) {
			return;
		}

		// Only a new question (none before, or a different id) clears the input, reloads the note
		// and restarts the timer. Reopening the same question keeps the unsaved text and the
		// original start time.
		if (this.question == null || this.question.getId() != question.getId()) {
			analysisInput.setText("");
			this.question = question;
			note = NoteDao.getNoteByQuestionId(question.getId());
			loadNote();

			startTime = System.currentTimeMillis()  / 1000L;
		}

		// Anchors the popup to the first child of the activity's content view.
		showAt(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	/**
	 * Holds the text RestoreClickListener removed from the input, so a later tap on an empty input
	 * can put it back.
	 */
	String savedText;

	SubmitListener listener;
	public void setListener(SubmitListener tListener) {
		this.listener = tListener;
	}

	/**
	 * Receives the question id, the input text and the whole seconds since startTime when submit
	 * is tapped.
	 */
	public interface SubmitListener {
		void onSubmit(int id, String content, long timeSpent);
	}
}
