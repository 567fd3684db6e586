/*
 * Shows one exam question as a custom layout and keeps it in step with the stored practice record.
 * Construction or setQuestion loads the question and calls initViews, which inflates the layout,
 * finds the child views, applies theme and font size, loads any note and builds the option boxes.
 * Depending on reading mode and any saved practice answer, initViews then either replays a grading
 * or just sets whether the explanation shows. submit grades the checked options against the stored
 * answer, updates the counters through QuestionDao and tells the StatusListener about right, wrong
 * or missing answers. The timing fields measure time spent, minus paused intervals, from the
 * moment a listener is attached.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every rebuild removes all children and inflates the layout again, so each cached view field
 * below refers to the current layout only after initViews has run.
 */
public class QuestionView extends LinearLayout {

    /**
     * Background colours indexed directly by the theme number, so setTheme2 needs a theme from 0
     * to 5; any other value throws ArrayIndexOutOfBoundsException.
     */
    private static int[] themeBackgrounds = {
            R.color.practice_question_bg_d,
            R.color.practice_question_bg_old,
            R.color.practice_question_bg_huyan,
            R.color.practice_question_bg_qingxin,
            R.color.practice_question_bg_roumei,
            R.color.practice_question_bg_n
    };
    /**
     * Current practice report; when it is non-null, initViews loads or creates a Practice for this
     * report and question.
     */
    private Report report;
    private Question question;
    /**
     * The practice record for this question in the current report; it stays null when there is no
     * report.
     */
    private Practice practice;
    /**
     * Whether the explanation block is visible; showAnswer writes it, and initViews passes it back
     * to showAnswer after a rebuild.
     */
    private boolean showingAnswer = false;
    private boolean readingMode = false;
    /**
     * Controls the feedback, ask-analysis and add-note buttons; initViews sets it to false when
     * the question has neither answer nor analysis, and only setQuestion sets it again.
     */
    private boolean showExplain = true;
    private int theme = 0;
    /**
     * Base text size in dip; options use one more and the finish button two less.
     */
    private int fontSize = 15;
    /**
     * Boxes added by buildOptions, used by disableOptions; grading itself reads the boxes from
     * radioGroup.
     */
    private List<ImageCheckBox> optionBoxes = new ArrayList<>();
    StatusListener statusListener;
    Button finishedButton;
    /**
     * Id used to reload the question and to look up its note.
     */
    int questionId;
    /**
     * Timing state in milliseconds; pauseStartTime of 0 means no pause is open, and pausedTime
     * sums closed pauses since the listener was attached.
     */
    private long startTime = 0;
    private long pausedTime = 0;
    private long resumeTime = 0;
    private long pauseStartTime = 0;
    /**
     * Each listener gets this view so that it can act on it when clicked.
     */
    private ImageTextView.ImageClickListener contentImageListener = new QuestionTextImageListener(this);
    private ImageTextView.ImageClickListener noteImageListener = new QuestionTextImageAltListener(this);
    private ImageCheckBox.CheckBoxClickListener optionClickListener = new QuestionCheckBoxListener(this);
    private OnClickListener finishClickListener = new QuestionToggleClickListener(this);

    /*ui*/
    private ImageTextView questionText;
    private LinearLayout radioGroup;
    private ImageTextView explainText;
    private LinearLayout explainDetail;

    private CommentView commentView;
    private TextView explainTitle;
    private TextView feedbackView;
    private TextView analysisView;
    private TextView addNoteView;
    private TextView statisticText;
    private TextView errorRateText;
    private View explainColorfulLine;
    private View splitLine1;
    private View splitLine2;
    private LinearLayout noteLayout;
    private ImageTextView noteContent;
    private View splitNote;
    private HardnessView hardnessView;

    /**
     * These two constructors leave question null and never call initViews, so the public methods
     * that touch child views need setQuestion first.
     */
    public QuestionView(Context context) {
        super(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The question is loaded by id before initViews, which requires it to be found.
     */
    public QuestionView(Context context, int questionId, Report report, int theme, boolean showAnswer, int fontSize, boolean readingMode) {
        super(context);
        this.questionId = questionId;
        this.report = report;
        this.theme = theme;
        this.showingAnswer = showAnswer;
        this.readingMode = readingMode;
        // The question is read before initViews, which dereferences it.
        question = QuestionDao.getById(questionId);
        this.fontSize = fontSize;
        initViews();
    }

    /**
     * Marks the view as showing the answer, rebuilds it and then marks every option right or wrong
     * against the stored answer, so this path is for review rather than for answering.
     */
    public void setQuestion(Question q, boolean showExplain) {
        question = q;
        questionId = q.getId();
        if (question != null) {
            showingAnswer = true;
            this.showExplain = showExplain;
            initViews();
            showCorrectAnswer(q.getQuestionAnswer());
        }
    }

    /**
     * Reads the question again from storage and refreshes the statistics and explanation text
     * without rebuilding the layout or the options.
     */
    public void reloadQuestion() {
        this.question = QuestionDao.getById(this.questionId);
        showAnswer(this.showingAnswer);
    }

    public Question getTheQuestion() {
        return this.question;
    }

    /**
     * Replacing the report means the practice record must be looked up again, which only initViews
     * does.
     */
    private void updateReport(Report report) {
        this.report = report;
        initViews();
    }

    /**
     * Builds the whole view from the current fields. It runs from the constructor, setQuestion and
     * updateReport, and each call replaces this view's content with a fresh layout. question must be
     * non-null before this runs, because it is dereferenced without a check.
     */
    private void initViews() {
        // Clears the previous layout so that repeated calls never stack two copies of the
        // question.
        removeAllViews();
        inflate(getContext(), R.layout._view_question, this);
        // A Practice created here has no answer yet, so the history branch below does not fire and
        // the first grading counts towards the right or wrong totals.
        if (report != null) {
            practice = PracticeDao.findLatest(report.getId(), question.getId(), report.getPracticeType());
            if (practice == null) {
                practice = new Practice(report.getId(), question.getId(), report.getPracticeType(), null, 0, 0);
            }
        }

        questionText = (ImageTextView) findViewById(R.id.question_content);
        radioGroup = (LinearLayout) findViewById(R.id.radio_group);
        explainText = (ImageTextView) findViewById(R.id.explain_content);
        explainDetail = (LinearLayout) findViewById(R.id.explain_detail);
        finishedButton = (Button) findViewById(R.id.question_finished_btn);
        explainTitle = (TextView) findViewById(R.id.explain_title);
        feedbackView = (TextView) findViewById(R.id.feedback);
        analysisView = (TextView) findViewById(R.id.ask_analysis);
        addNoteView = (TextView) findViewById(R.id.add_note);
        statisticText = (TextView) findViewById(R.id.question_statistic);
        errorRateText = (TextView) findViewById(R.id.question_error_rate_val);
        explainColorfulLine = findViewById(R.id.explain_colorful_line);
        splitLine1 = findViewById(R.id.split_line1);
        splitLine2 = findViewById(R.id.split_line2);
        noteLayout = (LinearLayout) findViewById(R.id.note_layout);
        noteContent = (ImageTextView) findViewById(R.id.note_content);
        splitNote = findViewById(R.id.split_note);
        commentView = (CommentView) findViewById(R.id.comments);
        commentView.setQuestion(question);
        // A config value of "0" (also the default when unset) hides the comments; any other value
        // shows them.
        String setting = ConfigDao.getConfigValueOrDefault("question_comment_display", "0");
        if (setting.equalsIgnoreCase("0")) {
            commentView.setVisibility(GONE);
        } else {
            commentView.setVisibility(VISIBLE);
        }
        hardnessView = (HardnessView) findViewById(R.id.question_hardness);
        finishedButton.setEnabled(true);
        // The fresh layout's option group is emptied before theme and font size run over its
        // children, so those two calls style nothing yet; each option box gets its theme and size
        // when createOptionBox builds it.
        radioGroup.removeAllViews();
        // Theme must run after every view above is found, because setTheme2 writes into most of
        // them.
        setTheme2(this.theme);
        setFontSize(this.fontSize);
        loadNote();
        buildOptions();
        // Reading mode takes priority over a saved answer. With a saved answer, submit(false)
        // grades the preselected options again, adding a view to the progress, but right or wrong
        // totals stay the same and the listener hears nothing.
        if (readingMode) {
            setReadingModel(readingMode);
        } else if (practice != null && !StringUtils.isEmpty(practice.getMy_answer())) {
            LogUtil.error("发现了做题的历史记录");
            submit(false);
        } else {
            showAnswer(showingAnswer);
        }
        // The flag is a field, so once this clears it, later rebuilds of this view keep the extra
        // buttons hidden.
        if (StringUtils.isEmpty(question.getAnalysis()) && StringUtils.isEmpty(question.getQuestionAnswer())) {
            //答案和解析都没有，那么也不用解析区了
            showExplain = false;
        }
        if (showExplain) {
            analysisView.setVisibility(VISIBLE);
            feedbackView.setVisibility(VISIBLE);
            addNoteView.setVisibility(VISIBLE);
        } else {
            analysisView.setVisibility(GONE);
            feedbackView.setVisibility(GONE);
            addNoteView.setVisibility(GONE);
        }
        questionText.setOnImageClickListener(contentImageListener);
        explainText.setOnClickListener(new QuestionClickListener(this));
        noteContent.setOnClickListener(new QuestionAddClickListener(this));
        feedbackView.setOnClickListener(new QuestionPrimaryClickListener(this));
        analysisView.setOnClickListener(new QuestionSecondaryClickListener(this));
        addNoteView.setOnClickListener(new QuestionTertiaryClickListener(this));
    }

    /**
     * Needs the views from initViews. Worked example: fontSize 15 gives 15 dip for question,
     * explanation and note text, 16 for each option and 13 for the finish button.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        explainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        noteContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ImageCheckBox optionBox = (ImageCheckBox) radioGroup.getChildAt(i);
            optionBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize + 1);
        }

        finishedButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize - 2);
    }

    /**
     * Only the choice types and judgment get option boxes; any other type leaves radioGroup empty,
     * so grading never reaches its choice branch for them.
     */
    private void buildOptions() {
        ImageCheckBox box;
        //处理选项
        if (question.getTypeId() == Qtype.SINGLE_SELECT
                || question.getTypeId() == Qtype.SINGLE_SELECT_SAME_ANSWERS
                || question.getTypeId() == Qtype.SINGLE_SELECT_SAME_QUESTION
                || question.getTypeId() == Qtype.MULTI_SELECT
                || question.getTypeId() == Qtype.CASE_ANALYSIS) {
            LogUtil.error("原始选项:" + question.getAnswers());
            Pattern pattern = Pattern.compile("@([A-Z])\\.(.+?)(?=(@([A-Z])\\.)|$)");
            Matcher matcher = pattern.matcher(question.getAnswers().trim());
            while (matcher.find()) {
                // A box starts checked when the saved answer contains its letter, ignoring case; a
                // saved "AC" checks A and C.
                box = createOptionBox(matcher.group(1), matcher.group(2), (practice != null && !StringUtils.isEmpty(practice.getMy_answer()) && practice.getMy_answer().toLowerCase().contains(matcher.group(1).toLowerCase())));
                optionBoxes.add(box);
                radioGroup.addView(box);
            }
        } else if (question.getTypeId() == Qtype.JUDGMENT) {
            // Judgment questions get two fixed options, with tags A and B.
            box = createOptionBox("A", "正确", (practice != null && !StringUtils.isEmpty(practice.getMy_answer()) && practice.getMy_answer().toLowerCase().contains("a")));
            optionBoxes.add(box);
            radioGroup.addView(box);
            box = createOptionBox("B", "错误", (practice != null && !StringUtils.isEmpty(practice.getMy_answer()) && practice.getMy_answer().toLowerCase().contains("b")));
            optionBoxes.add(box);
            radioGroup.addView(box);
        }
        // Multi-select and case questions need an explicit finish tap because several boxes can be
        // checked; short answers use the same button to reveal the explanation.
        if (question.getTypeId() == Qtype.MULTI_SELECT
                || question.getTypeId() == Qtype.CASE_ANALYSIS) {
            finishedButton.setVisibility(VISIBLE);
        } else if (question.getTypeId() == Qtype.SHORT_ANSWER) {
            finishedButton.setVisibility(VISIBLE);
            finishedButton.setText("查看答案与解析");
        } else {
            finishedButton.setVisibility(GONE);
        }
        finishedButton.setOnClickListener(finishClickListener);
    }

    /**
     * When the context is an AppContext, the result is whether it has a current user; otherwise
     * the current showingAnswer flag is returned.
     */
    private boolean isLoggedIn() {
        if (getContext() instanceof AppContext) {
            return ((AppContext) getContext()).getCurrentUser() != null;
        }
        return showingAnswer;
    }

    /**
     * Reading mode hides the finish button for multi-select and case questions and ties the
     * explanation's visibility to the mode.
     */
    public void setReadingModel(boolean readingMode) {
        this.readingMode = readingMode;
        if (question.getTypeId() == Qtype.MULTI_SELECT
                || question.getTypeId() == Qtype.CASE_ANALYSIS) {
            if (this.readingMode) {
                finishedButton.setVisibility(GONE);
            } else {
                finishedButton.setVisibility(VISIBLE);
            }
        }
        showAnswer(readingMode);
    }

    /**
     * Refreshes statistics, error rate, hardness and explanation text from the question, then
     * shows or hides the explanation block by the flag; it does not touch the options.
     */
    @SuppressLint("ResourceAsColor")
    public void showAnswer(boolean show) {
        this.showingAnswer = show;
        statisticText.setText(Html.fromHtml("做对" + question.getRight_times() + "次，<font color=red>做错" + question.getWrong_times() + "次</font>"));
        // The stored rate is scaled by 100 and shown with a percent sign; a rate of zero or below
        // hides the whole row.
        if (question.getAll_error_rate() > 0) {
            errorRateText.setText(question.getAll_error_rate() * 100 + "%");
            findViewById(R.id.question_error_rate_layout).setVisibility(VISIBLE);
        } else {
            errorRateText.setText("");
            findViewById(R.id.question_error_rate_layout).setVisibility(GONE);
        }
        // StringUtils.toFloat is given 2.0 as the value to use for the hardness text.
        hardnessView.setHardness(StringUtils.toFloat(question.getHardness(), 2.0F));
        String answerInfo;
        if (question.getQuestionAnswer() == null) {
            answerInfo = "答案还未下载，请先下载答案。\n";
        } else {
            answerInfo = "答案:" + question.getQuestionAnswer() + "\n";
        }
        // Without a logged-in user, the explanation area shows only a prompt in red and no answer
        // or analysis.
        if (isLoggedIn()) {
            // An analysis of two characters or fewer after trimming is treated as absent, and a
            // fixed hint follows the answer line instead.
            if (StringUtils.isEmpty(question.getAnalysis()) || question.getAnalysis().trim().length() <= 2) {
                explainText.setText(answerInfo + "不理解时，可以点击上面的「求解释」按钮，后台名师为您解析。");
            } else {
                explainText.setText(answerInfo + question.getAnalysis());
            }
        } else {
            explainText.setText(Html.fromHtml("<font color='#ff0000'>登录后才能正常显示答案与解析哦,点击这里登录吧!</font>"));
        }

        explainText.setOnImageClickListener(contentImageListener);
        if (showingAnswer) {
            explainDetail.setVisibility(VISIBLE);
        } else {
            explainDetail.setVisibility(GONE);
        }
    }

    /**
     * onlineCorrect decides whether the result goes to the listener and whether a wrong answer is
     * flagged for error practice; the replay from initViews passes false.
     */
    void submit(final boolean onlineCorrect) {
        if (readingMode) {
            return;
        }
        // This only notifies; grading still goes on and may stop below on the missing answer.
        if (!question.haveAnaswer() && statusListener != null) {
            statusListener.onNoAnswer();
        }
        // Questions that are neither choice nor judgment are graded only by viewing: with an
        // analysis, the answer is shown and, when online, counted as right with answer text "OK".
        if (!question.isChoiceQuestion() && !question.isJudgeQuestion()) {
            //既不是选择题也不是判断题
            if (StringUtils.isEmpty(question.getAnalysis())) {
                if (statusListener != null) {
                    statusListener.onNoAnalysis();
                } else {
                    AppUtil.showToast(this.getContext(), "请下载答案与解析");
                }
            } else {
                question.setView_times(question.getView_times() + 1);
                QuestionDao.updateProgress(question);
                showAnswer(true);
                if (onlineCorrect) {
                    if (statusListener != null && practice != null) {
                        // Spend time is wall time since the listener was attached minus closed
                        // pauses; an open pause is not subtracted.
                        practice.setSpend_time(System.currentTimeMillis() - startTime - pausedTime);
                        practice.setRight(Practice.RIGHT);
                        practice.setMy_answer_text("OK");
                        statusListener.onRightAnswer(question, practice);
                    }
                }
                finishedButton.setEnabled(false);
            }

            return;
        }

        // Choice and judgment questions can be graded only when an answer or an analysis is
        // stored.
        if (StringUtils.isEmpty(question.getQuestionAnswer())
                && StringUtils.isEmpty(question.getAnalysis())) {
            if (statusListener != null) {
                statusListener.onNoAnalysis();
            } else {
                AppUtil.showToast(this.getContext(), "请下载答案与解析");
            }

            return;
        }

        // An empty result means nothing is checked; the question then stays open for another try.
        String gavenAnswer = getAnswerResult();
        if (StringUtils.isEmpty(gavenAnswer)) {
            //未选择答案,只提示
            AppUtil.showToast(getContext(), "请选择答案");
            return;
        }

        // Options are locked before comparing, so the selection cannot change after this point.
        disableOptions();

        //已选择答案,承接做对做错的处理
        String answer = question.getQuestionAnswer();
        LogUtil.error("答案是:" + answer);
        LogUtil.error("输入是:" + gavenAnswer);
        // The checked tags are joined in display order, so a multi-select answer matches only when
        // the stored answer lists the same letters in that order, ignoring case.
        if (gavenAnswer.equalsIgnoreCase(answer)) {
            //选对的选项的背景修改
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                ImageCheckBox optionBox = ((ImageCheckBox) radioGroup.getChildAt(i));
                if (optionBox.isChecked()) {
                    optionBox.setResult(true);
                }
                optionBox.setEnabled(false);
                finishedButton.setEnabled(false);
            }
            // A saved practice answer means this question was already counted in this report, so
            // only the view count goes up.
            if (practice == null || StringUtils.isEmpty(practice.getMy_answer())) {
                // 已有做题记录时不累计做对次数
                question.setRight_times(question.getRight_times() + 1);
            }
            question.setView_times(question.getView_times() + 1);
            QuestionDao.updateProgress(question);
            showAnswer(true);
            if (onlineCorrect) {
                if (statusListener != null && practice != null) {
                    practice.setSpend_time(System.currentTimeMillis() - startTime - pausedTime);
                    practice.setRight(Practice.RIGHT);
                    practice.setMy_answer(gavenAnswer);
                    statusListener.onRightAnswer(question, practice);
                }
            }
        } else {
            // Wrong answers follow the same rule: the wrong count rises only on the first grading
            // within a report.
            if (practice == null || StringUtils.isEmpty(practice.getMy_answer())) {
                // 已有做题记录时不累计做错次数
                question.setWrong_times(question.getWrong_times() + 1);
            }
            question.setView_times(question.getView_times() + 1);
            // Only online grading sets the error-exercise flag; a replay of saved history leaves
            // it as stored.
            if (onlineCorrect) {
                question.setError_exercise(1);
            }
            QuestionDao.updateProgress(question);
            // Instead of marking just the user's boxes, every option is marked right or wrong
            // against the stored answer, and the explanation is shown.
            showCorrectAnswer(answer);
            if (onlineCorrect) {
                if (statusListener != null && practice != null) {
                    practice.setSpend_time(System.currentTimeMillis() - startTime - pausedTime);
                    practice.setMy_answer(gavenAnswer);
                    practice.setRight(Practice.WRONG);
                    statusListener.onWrongAnswer(question, practice);
                }
            }
        }
    }

    /**
     * Joins the tags of checked boxes in view order; with A and C checked it returns "AC", and
     * with none it returns the empty string.
     */
    private String getAnswerResult() {
        String gavenAnswer = "";
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ImageCheckBox optionBox = ((ImageCheckBox) radioGroup.getChildAt(i));
            if (optionBox.isChecked()) {
                gavenAnswer = gavenAnswer + optionBox.getTag();
            }
        }

        return gavenAnswer;
    }

    /**
     * Marks each option right or wrong and locks it. When neither answer nor analysis is stored,
     * it hides the explanation and leaves the options as they are.
     */
    @SuppressLint("DefaultLocale")
    private void showCorrectAnswer(String answer) {
        if (StringUtils.isEmpty(question.getQuestionAnswer())
                && StringUtils.isEmpty(question.getAnalysis())) {
            showingAnswer = false;
            explainDetail.setVisibility(View.GONE);
            return;
        }

        // An option is right when its tag equals the whole answer or appears inside it, ignoring
        // case. With answer "AC", A and C are right and B is wrong.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ImageCheckBox optionBox = ((ImageCheckBox) radioGroup.getChildAt(i));
            // answer may be null or empty while an analysis exists, and then every option is
            // marked wrong.
            if (((String) optionBox.getTag()).equalsIgnoreCase(answer) || (answer != null && answer.toLowerCase().contains(((String) optionBox.getTag()).toLowerCase()))) {
                LogUtil.error("选项:" + optionBox.getTag() + " 正确");
                optionBox.setResult(true);
            } else {
                LogUtil.error("选项:" + optionBox.getTag() + " 错误");
                optionBox.setResult(false);
            }
            optionBox.setEnabled(false);
        }

        showAnswer(true);
        finishedButton.setEnabled(false);
    }

    /**
     * Builds one option row; the theme, size and checked state come from the current fields, so
     * these must be set before buildOptions runs.
     */
    @SuppressLint("ResourceAsColor")
    private ImageCheckBox createOptionBox(String option, String answer, boolean checked) {
        // Inflated with no parent, the row gets its layout parameters when it is added to
        // radioGroup.
        ImageCheckBox answerRadioButton = (ImageCheckBox) LayoutInflater.from(this.getContext()).inflate(R.layout._view_question_answer_item, null);
        answerRadioButton.setOption(option, answer);
        answerRadioButton.setTheme(theme);
        answerRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize + 1);
        answerRadioButton.setChecked(checked);
        // The upper-cased letter in the tag is what grading reads back and compares.
        answerRadioButton.setTag(option.toUpperCase());
        answerRadioButton.setOnClickListener(optionClickListener);
        answerRadioButton.setOnImageClickListener(this.noteImageListener);
        return answerRadioButton;
    }

    /**
     * Locks every box collected by buildOptions.
     */
    private void disableOptions() {
        if (optionBoxes != null && optionBoxes.size() > 0) {
            for (ImageCheckBox optionBox : optionBoxes) {
                optionBox.setEnabled(false);
            }
        }
    }

    /**
     * Stores the theme, then restyles the background, comments, hardness, options, text and
     * divider colours for it. The views from initViews must exist, and the theme must index
     * themeBackgrounds.
     */
    @SuppressLint("ResourceAsColor")
    public void setTheme2(int theme) {
        this.theme = theme;
        commentView.setThemeIndex(theme);
        ((LinearLayout)findViewById(R.id.question_bg)).setBackgroundResource(themeBackgrounds[this.theme]);
        hardnessView.setTheme(this.theme);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ImageCheckBox optionBox = (ImageCheckBox) radioGroup.getChildAt(i);
            optionBox.setTheme(theme);
        }
        // Only the question text and finish button colours follow a two-way night or day split;
        // the branches below set the rest for each named theme.
        if (this.theme == Constants.THEME_NIGHT) {
            ColorStateList textColor =  getResources().getColorStateList(R.color.practice_question_text_color_n);
            questionText.setTextColor(textColor);
            finishedButton.setTextColor(Color.parseColor("#ff999999"));
        } else {
            ColorStateList textColor = getResources().getColorStateList(R.color.practice_question_text_color_d);
            questionText.setTextColor(textColor);
            finishedButton.setTextColor(Color.parseColor("#ffffffff"));
        }
        // A theme matching none of these constants keeps the colours the previous branch or the
        // layout left.
        if (this.theme == Constants.THEME_DEFAULT) {
            explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_default);
            feedbackView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_default));
            analysisView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_default));
            addNoteView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_default));
            explainDetail.setBackgroundColor(Color.parseColor("#fffffbf2"));
            explainText.setTextColor( getResources().getColorStateList(R.color.question_radio_text_default));
            noteContent.setTextColor( getResources().getColorStateList(R.color.question_radio_text_default));
            explainColorfulLine.setBackgroundColor(Color.parseColor("#fffffbf2"));
            splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            splitNote.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
        } else if (this.theme == Constants.THEME_HUAIJIU) {
            explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_huaijiu);
            feedbackView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huaijiu));
            analysisView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huaijiu));
            addNoteView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huaijiu));
            explainDetail.setBackgroundColor(Color.parseColor("#fff8f3eb"));
            explainText.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huaijiu));
            noteContent.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huaijiu));
            explainColorfulLine.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            splitNote.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
        } else if (this.theme == Constants.THEME_HUYAN) {
            explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_huyan);
            feedbackView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huyan));
            analysisView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huyan));
            addNoteView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huyan));
            explainDetail.setBackgroundColor(Color.parseColor("#ffe6f3f7"));
            explainText.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huyan));
            noteContent.setTextColor( getResources().getColorStateList(R.color.question_radio_text_huyan));
            explainColorfulLine.setBackgroundColor(Color.parseColor("#ffabd0dd"));
            splitLine1.setBackgroundColor(Color.parseColor("#ffabd0dd"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffabd0dd"));
            splitNote.setBackgroundColor(Color.parseColor("#ffabd0dd"));
            finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);

        } else if (this.theme == Constants.THEME_QINGXIN) {
            explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_qingxin);
            feedbackView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_qingxin));
            analysisView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_qingxin));
            addNoteView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_qingxin));
            explainDetail.setBackgroundColor(Color.parseColor("#ffe8f8ed"));
            explainText.setTextColor( getResources().getColorStateList(R.color.question_radio_text_qingxin));
            noteContent.setTextColor( getResources().getColorStateList(R.color.question_radio_text_qingxin));
            explainColorfulLine.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
            splitLine1.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
            splitNote.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
            finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
        } else if (this.theme == Constants.THEME_ROUMEI) {
            explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_roumei);
            feedbackView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_roumei));
            analysisView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_roumei));
            addNoteView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_roumei));
            explainDetail.setBackgroundColor(Color.parseColor("#fff3ebf7"));
            explainText.setTextColor( getResources().getColorStateList(R.color.question_radio_text_roumei));
            noteContent.setTextColor( getResources().getColorStateList(R.color.question_radio_text_roumei));
            explainColorfulLine.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
            splitLine1.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
            splitNote.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
            finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
        } else if (this.theme == Constants.THEME_NIGHT) {
            explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_night);
            feedbackView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_n));
            analysisView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_n));
            addNoteView.setTextColor( getResources().getColorStateList(R.color.question_radio_text_n));
            explainDetail.setBackgroundColor(Color.parseColor("#ff1d232f"));
            explainText.setTextColor( getResources().getColorStateList(R.color.question_radio_text_n));
            noteContent.setTextColor( getResources().getColorStateList(R.color.question_radio_text_n));
            explainColorfulLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
            splitLine1.setBackgroundColor(Color.parseColor("#ff282f3a"));
            splitLine2.setBackgroundColor(Color.parseColor("#ff282f3a"));
            splitNote.setBackgroundColor(Color.parseColor("#ff282f3a"));
            finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
        }

        // The question text is rewritten on every theme change: "{", type id, "_", theme index, "}
        // " and then the subject, so type 1 with theme 2 gives "{1_2} " before the subject.
        questionText.setText("{" + question.getTypeId() + "_" + theme + "} " + question.getSubject());

    }

    /**
     * Clears the answer flag before rebuilding, so the explanation stays hidden unless a saved
     * answer replays a grading or reading mode is on.
     */
    public void applyReport(Report report) {
        this.showingAnswer = false;
        updateReport(report);
    }

    /**
     * No stored note hides the note block; a stored note goes through showNote, which also hides
     * it when the text is empty.
     */
    public void loadNote() {
        Note note = NoteDao.getNoteByQuestionId(this.questionId);
        if (note == null) {
            noteLayout.setVisibility(GONE);
        } else {
            showNote(note.getNoteContent());
        }
    }

    /**
     * Shows the text under a fixed label with a line break, or hides the block for null or empty
     * text.
     */
    public void showNote(String text) {
        if (StringUtils.isEmpty(text)) {
            noteLayout.setVisibility(GONE);
        } else {
            noteContent.setText("笔记:\r\n" + text);
            noteLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * This only marks the start of a pause if none is pending, so calling pause twice counts the
     * interval once. The paused interval is added to the total when resumeTiming is called.
     */
    public void pauseTiming() {
        if (pauseStartTime == 0) {
            pauseStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Adds the open pause, if any, to the total and closes it. Example: paused at 1000 ms and
     * resumed at 4000 ms adds 3000; a second resume adds nothing because pauseStartTime is back to
     * 0.
     */
    public void resumeTiming() {
        resumeTime = System.currentTimeMillis();
        if (pauseStartTime > 0) {
            pausedTime = pausedTime + (resumeTime - pauseStartTime);
            pauseStartTime = 0;
        }
    }

    /**
     * Adds the active time since the listener was attached to the residence time, as an int of
     * milliseconds, and passes the record to the listener. startTime is not reset here, so a later
     * call measures from the same start.
     */
    public void onPracticeDestroy() {
        LogUtil.error("practice ondestroy");
        if (practice != null) {
            practice.setResidence_time(practice.getResidence_time() + (int) (System.currentTimeMillis() - startTime - pausedTime));
            if (statusListener != null) {
                statusListener.onPracticeLeave(question, practice);
            }
            pausedTime = 0;
        }
    }

    /**
     * Attaching a listener also starts the clock, so spend and residence times count from this
     * call.
     */
    public void setOnStatusChangeListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        startTime = System.currentTimeMillis();
        pausedTime = 0;
    }

    /**
     * Same accounting as onPracticeDestroy, for a record that must be present.
     */
    public void saveResidenceTime() {
        practice.setResidence_time(practice.getResidence_time() + (int) (System.currentTimeMillis() - startTime - pausedTime));
        if (statusListener != null) {
            statusListener.onPracticeLeave(question, practice);
        }
        pausedTime = 0;
    }

    /**
     * Callbacks from this view: submit calls onNoAnswer, onNoAnalysis, onRightAnswer and
     * onWrongAnswer, and the residence-time methods call onPracticeLeave with the updated practice
     * record.
     */
    public interface StatusListener {
        /**
         * no answer
         */
        void onNoAnswer();

        void onFontSizeChanged(int size);

        /**
         * answer wrong
         */
        void onWrongAnswer(Question question, Practice practice);

        void onNoteChanged(String content);

        void onExplainOpened();

        /**
         * answer right
         */
        void onRightAnswer(Question question, Practice practice);

        void onThemeChanged(int theme);

        /**
         * no analysis
         */
        void onNoAnalysis();

        /**
         * leave question
         */
        void onPracticeLeave(Question question, Practice practice);

        void onPageNavigated(int nowPage);

        void onProgressChanged(int progress);
    }
}
