/*
 * Full-screen popup that asks about a question's analysis, with two radio choices, a reason input
 * and a submit button. The constructor inflates the layout; bindViews then looks up the views and
 * sets the title, and bindListeners wires the submit button and the outer root area to
 * InputConfirmClickListener and CancelClickListener. showForQuestion records the question, clears
 * the inputs when it differs from the previous one, and shows the popup over the activity's root
 * view. applyTheme restyles the panel, the texts, the input and the button for a theme index.
 */
package com.brabelio.exam.dialog2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.BasePopupWindow;

public class AnalysisPopupWindow extends BasePopupWindow {

    private TextView titleText;
    private RadioButton choice1;
    private RadioButton choice2;

    EditText reasonInput;
    private Button submitButton;
    AnalysisSubmitListener listener;

    private RelativeLayout optionRoot;
    private View shareLine;
    private LinearLayout mainPanel;

    /**
     * applyTheme indexes this array with the theme value, so a theme outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException, and the value's position picks the panel colour.
     */
    private static int[] backgrounds = {
            R.color.practice_question_bg_d,
            R.color.practice_question_bg_old,
            R.color.practice_question_bg_huyan,
            R.color.practice_question_bg_qingxin,
            R.color.practice_question_bg_roumei,
            R.color.practice_question_bg_n
    };
    /**
     * The question shown last; null until the first showForQuestion call.
     */
    Question question;

    private int theme = Constants.THEME_DEFAULT;
    private Context context;

    /**
     * bindViews must run before bindListeners, which attaches listeners to the views it looks up.
     * refresh returns at once because no question is set yet.
     */
    public AnalysisPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout._popwindow_analysis, null), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.context = context;
        this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);
        bindViews();
        bindListeners();
        refresh();
    }

    /**
     * Works in two passes. Text colours depend only on whether the theme is night; then the button
     * and input backgrounds are picked per theme. A theme matching none of the six constants in
     * the second pass leaves those backgrounds unchanged.
     */
    @SuppressLint({"ResourceAsColor", "NewApi"})
    public void applyTheme(int theme) {
        this.theme = theme;
        mainPanel.setBackgroundResource(backgrounds[theme]);
        //夜间模式设置
        if (theme == Constants.THEME_NIGHT) {

            //文字色变化
            shareLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
            choice1.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            choice2.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            reasonInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            submitButton.setTextColor(Color.parseColor("#ff999999"));
        } else {
            //文字色变化
            shareLine.setBackgroundColor(Color.parseColor("#ffdedfe0"));
            choice1.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            choice2.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            reasonInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            submitButton.setTextColor(Color.parseColor("#ffffffff"));
        }

        if (theme == Constants.THEME_DEFAULT) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
        } else if (theme == Constants.THEME_HUAIJIU) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);

        } else if (theme == Constants.THEME_HUYAN) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);

        } else if (theme == Constants.THEME_QINGXIN) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);

        } else if (theme == Constants.THEME_ROUMEI) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);

        } else if (theme == Constants.THEME_NIGHT) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
            reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
        }
    }

    public void bindViews() {
        submitButton = (Button) findView(R.id.btn_submit);
        reasonInput = (EditText) findView(R.id.input_reason);
        optionRoot = (RelativeLayout) findView(R.id.practice_more_option_root);
        mainPanel = (LinearLayout) findView(R.id.main_panel);
        shareLine = findView(R.id.share_edit_line);

        choice1 = (RadioButton) findView(R.id.c1);
        choice2 = (RadioButton) findView(R.id.c2);
        titleText = (TextView) findView(R.id.title_text);

        // The title comes from the request_analysis_title config value, falling back to the
        // layout's own title text, and is parsed as HTML. This runs once, at construction.
        titleText.setText(Html.fromHtml(ConfigDao.getConfigValueOrDefault("request_analysis_title", titleText.getText().toString())));

    }

    public void bindListeners() {
        submitButton.setOnClickListener(new InputConfirmClickListener(this));
        optionRoot.setOnClickListener(new CancelClickListener(this));
    }

    public void refresh() {
        if (question == null) {
            return;
        }
    }

    /**
     * Inputs are cleared only when a different question replaces an earlier one, so reopening for
     * the same question keeps the draft choice and reason. Once a question is set, newQuestion
     * must be non-null because its id is read.
     */
    public void showForQuestion(Activity activity, Question newQuestion) {
        if (question != null && question.getId() != newQuestion.getId()) {
            //清空
            choice1.setChecked(false);
            choice2.setChecked(false);
            reasonInput.setText("");
        }
        this.question = newQuestion;
        refresh();
        // The anchor is the first child of the activity's content frame, so the activity needs its
        // content view set before this call.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        showAt(root.getChildAt(0));
    }

    public interface AnalysisSubmitListener {
        /**
         * Receives the question and the reason text.
         */
        public void submit(Question question, String reason);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setListener(AnalysisSubmitListener listener) {
        this.listener = listener;
    }
}
