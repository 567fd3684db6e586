/*
 * Full-screen popup for writing a note on a question. Whenever the question changes,
 * showForQuestion loads the saved note through NoteDao, and refresh copies its content into the
 * input. Clicking the subject, answer or analysis text inserts that part of the question at the
 * cursor through insertText. The submit button hands the question id and the input text to the
 * NoteSaveListener and then dismisses the popup. applyTheme restyles the panel, the texts, the
 * input and the button for a theme index.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

public class NotePopupWindow extends BasePopupWindow {

    private TextView titleText, subjectText, answerText;
    private TextView analysisText;
    EditText noteInput;
    private Button submitButton;
    /**
     * Read by NoteSubmitListener; while it is null, submit does nothing and the popup stays open.
     */
    NoteSaveListener listener;

    private RelativeLayout optionRoot;
    private View shareLine;
    private LinearLayout mainPanel;
    /**
     * The note NoteDao returns for the current question; null when none was found, in which case
     * refresh empties the input.
     */
    private Note note;

    /**
     * applyTheme indexes this array with the theme value, so a theme outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] backgrounds = {
            R.color.practice_question_bg_d,
            R.color.practice_question_bg_old,
            R.color.practice_question_bg_huyan,
            R.color.practice_question_bg_qingxin,
            R.color.practice_question_bg_roumei,
            R.color.practice_question_bg_n,
    };
    /**
     * The current question, read directly by the insert and submit listeners; null until
     * showForQuestion gets a non-null one.
     */
    Question question;
    private int theme = Constants.THEME_DEFAULT;
    private Context context;

    /**
     * bindListeners depends on the views bindViews looks up, so the order matters. No question is
     * set yet, so refresh only logs an error and returns.
     */
    public NotePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout._popwindow_note, null), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.context = context;
        this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);
        bindViews();
        bindListeners();
        refresh();
    }

    /**
     * Text colours depend only on whether the theme is night. The button and input backgrounds are
     * then chosen per theme, and a theme matching none of those six branches leaves them
     * unchanged.
     */
    @SuppressLint({"ResourceAsColor", "NewApi"})
    public void applyTheme(int theme) {
        this.theme = theme;
        mainPanel.setBackgroundResource(backgrounds[theme]);

        //夜间模式设置
        if (theme == Constants.THEME_NIGHT) {
            //文字色变化
            shareLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
            subjectText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            answerText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            analysisText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            noteInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            submitButton.setTextColor(Color.parseColor("#ff999999"));
        } else {
            //文字色变化
            shareLine.setBackgroundColor(Color.parseColor("#ffdedfe0"));
            subjectText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            answerText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            analysisText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            noteInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            submitButton.setTextColor(Color.parseColor("#ffffffff"));
        }

        if (theme == Constants.THEME_DEFAULT) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
            noteInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
        } else if (theme == Constants.THEME_HUAIJIU) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
            noteInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);

        } else if (theme == Constants.THEME_HUYAN) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
            noteInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);

        } else if (theme == Constants.THEME_QINGXIN) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
            noteInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);

        } else if (theme == Constants.THEME_ROUMEI) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
            noteInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);

        } else if (theme == Constants.THEME_NIGHT) {
            submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
            noteInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
        }
    }

    public void bindViews() {
        submitButton = (Button) findView(R.id.btn_submit);
        noteInput = (EditText) findView(R.id.input_note);
        optionRoot = (RelativeLayout) findView(R.id.practice_more_option_root);
        mainPanel = (LinearLayout) findView(R.id.main_panel);
        shareLine = findView(R.id.share_edit_line);

        // c1, c2 and c3 double as buttons: bindListeners makes them insert the subject, answer and
        // analysis.
        subjectText = (TextView) findView(R.id.c1);
        answerText = (TextView) findView(R.id.c2);
        analysisText = (TextView) findView(R.id.c3);
        titleText = (TextView) findView(R.id.title_text);
    }

    /**
     * Inserts at getSelectionStart when that lies inside the text; otherwise it appends, and a
     * negative index also appends. For input abc with the cursor at 1, inserting X gives aXbc.
     * With the cursor at the end, 3 is not below the length of 3, so X is appended, giving abcX. A
     * selection is not replaced; the text goes in at its start.
     */
    void insertText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        int index = noteInput.getSelectionStart();
        Editable editable = noteInput.getEditableText();
        if (editable != null) {
            if (index >= 0 && index < editable.length()) {
                editable.insert(index, text);
            } else {
                editable.append(text);
            }
        }
    }

    public void bindListeners() {
        subjectText.setOnClickListener(new NoteInsertSubjectListener(this));
        answerText.setOnClickListener(new NoteInsertAnswerListener(this));
        analysisText.setOnClickListener(new NoteInsertAnalysisListener(this));
        submitButton.setOnClickListener(new NoteSubmitListener(this));
        optionRoot.setOnClickListener(new NoteDismissListener(this));
    }

    /**
     * Logs and returns when there is no question. With no saved note it empties the input;
     * otherwise it shows the saved content, and in both of those cases unsaved edits are
     * overwritten.
     */
    public void refresh() {
        if (question == null) {
            LogUtil.error("题目数据不正确");
            return;
        }
        if (note == null) {
            LogUtil.error("未发现笔记数据");
            noteInput.setText("");
            return;
        }
        noteInput.setText(note.getNoteContent());

    }

    /**
     * A null question does nothing, not even show the popup. Only a change of question clears the
     * input, reloads the note and refreshes; reopening for the same question keeps any unsaved
     * text.
     */
    public void showForQuestion(Activity activity, Question newQuestion) {
        if (newQuestion != null) {
            if (this.question == null || this.question.getId() != newQuestion.getId()) {
                noteInput.setText("");
                this.question = newQuestion;
                note = NoteDao.getNoteByQuestionId(newQuestion.getId());
                refresh();
            }
            // The anchor is the first child of the activity's content frame, so the activity needs
            // its content view set first.
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            showAt(root.getChildAt(0));
        }
    }

    public interface NoteSaveListener {
        /**
         * Receives the current question's id and the raw input text, which may be empty.
         */
        void save(int questionId, String note);
    }

    public void setListener(NoteSaveListener listener) {
        this.listener = listener;
    }
}
