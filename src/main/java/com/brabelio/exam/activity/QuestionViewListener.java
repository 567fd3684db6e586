/*
 * Reacts to events from the question view on behalf of QuestionActivity: it records answers, moves
 * to the next question and opens popups. Answers are recorded only while report.getStatus() is 1.
 * Each recording saves the practice asynchronously and writes RIGHT or WRONG into results at
 * currentIndex before the stats button is updated. Popups are created on first use and kept in the
 * activity's fields, and confirmPopup is shared with QuestionAnswerDownloadCallback.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.R;
import com.brabelio.exam.dialog2.AnalysisPopup;
import com.brabelio.exam.dialog2.AnalysisPopupWindow;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.exam.dialog2.FeedbackPopupWindow;
import com.brabelio.exam.dialog2.NotePopupWindow;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class QuestionViewListener implements QuestionView.StatusListener {
    private final QuestionActivity questionActivity;

    QuestionViewListener(QuestionActivity questionActivity) {
        this.questionActivity = questionActivity;
    }

    @Override
    public void onNoAnswer() {
    }

    @Override
    public void onWrongAnswer(Question question, Practice practice) {
        LogUtil.error("您选错了!" + question.getId());
        // When the status is not 1, a wrong answer is neither saved nor sounded.
        if (questionActivity.report.getStatus() == 1) {
            PracticeDao.saveAsync(practice);
            // results must already have an entry at currentIndex, since set replaces an entry and
            // does not append one.
            questionActivity.results.set(questionActivity.currentIndex, (byte) Practice.WRONG);
            questionActivity.updateStatsButton();
            questionActivity.playWrongSound();
        }
    }

    @Override
    public void onRightAnswer(Question question, Practice practice) {
        LogUtil.error("您选对了!" + question.getId());
        if (questionActivity.report.getStatus() == 1) {
            PracticeDao.saveAsync(practice);
            questionActivity.results.set(questionActivity.currentIndex, (byte) Practice.RIGHT);
            // Auto-advance needs the option turned on, a following page and a current question
            // that is not short answer. With 10 ids, item 8 moves to 9, while item 9 stays.
            if (questionActivity.autoNextFlag
                    && questionActivity.questionPager.getCurrentItem() + 1 < questionActivity.questionIds.size()
                    && questionActivity.currentView.getTheQuestion().getTypeId() != Qtype.SHORT_ANSWER) {
                questionActivity.questionPager.setCurrentItem(questionActivity.questionPager.getCurrentItem() + 1);
            }
            // The stats button updates after results has been written, so it counts this answer.
            questionActivity.updateStatsButton();
            questionActivity.playRightSound();
        }
    }

    @Override
    public void onExplainOpened() {
        // Without a logged-in user, the login screen opens instead of any popup.
        if (questionActivity.baseActivity.getUserInfo() == null) {
            Intent intent = new Intent(questionActivity.baseActivity, LoginActivity.class);
            questionActivity.startActivity(intent);
        } else if (StringUtils.isEmpty(questionActivity.currentQuestion.getAnalysis()) || questionActivity.currentQuestion.getAnalysis().length() <= 2) {
            // Listener and theme are set only when the popup is built, so later theme changes do
            // not reach it from here.
            if (null == questionActivity.analysisPopup) {
                questionActivity.analysisPopup = new AnalysisPopup(questionActivity);
                questionActivity.analysisPopup.setListener(questionActivity.tipsListener);
                questionActivity.analysisPopup.setTheme(questionActivity.theme);
            }
            questionActivity.analysisPopup.showInActivity(questionActivity, questionActivity.currentQuestion);
        } else {
            AppUtil.showToast(questionActivity.baseActivity, "为题目编撰解析可得到大量金币收入！");
        }
    }

    @Override
    public void onNoAnalysis() {
        LogUtil.error("onAnswerDownload");
        // Without a login, the user gets a toast and the login screen. After that, a null question
        // or an unknown category is only logged and nothing is shown.
        if (questionActivity.baseActivity.getUserInfo() == null) {
            AppUtil.showToast(questionActivity.baseActivity, "请先登录后再免费使用", R.drawable.icon_toast_info_white);
            Intent intent = new Intent(questionActivity.baseActivity, LoginActivity.class);
            questionActivity.startActivity(intent);
        } else if (questionActivity.currentQuestion == null) {
            LogUtil.error("未发现试题");
        } else if (CategoryDao.findById(questionActivity.currentQuestion.getCatId()) == null) {
            LogUtil.error("未发现试题分类");
        } else {
            LogUtil.error("发现分类");
            // This is the same confirmPopup field that QuestionAnswerDownloadCallback uses, so the
            // message and left text are set before every show.
            if (null == questionActivity.confirmPopup) {
                questionActivity.confirmPopup = new ConfirmPopup(questionActivity.baseActivity);
                questionActivity.confirmPopup.setListener(questionActivity.subjectListener);
            }
            questionActivity.confirmPopup.setMessage("下载答案以后,可以离线使用,不耗费一丁点流量.");
            questionActivity.confirmPopup.setLeftText("下载答案");
            questionActivity.confirmPopup.showInActivity3(questionActivity);
        }
    }

    @Override
    public void onFontSizeChanged(int fontSizeLevel) {
        // Opens the feedback popup for the current question. It is built once, with
        // confirmListener and the theme current at that moment.
        if (null == questionActivity.feedbackPopup) {
            questionActivity.feedbackPopup = new FeedbackPopupWindow(questionActivity);
            questionActivity.feedbackPopup.setCallback(questionActivity.confirmListener);
            questionActivity.feedbackPopup.setTheme(questionActivity.theme);
        }
        questionActivity.feedbackPopup.show(questionActivity, questionActivity.currentQuestion);
    }

    @Override
    public void onThemeChanged(int theme) {
        // Opens the analysis popup window for the current question. It is built once, with
        // answerListener and the theme current at that moment.
        if (null == questionActivity.analysisPopupWindow) {
            questionActivity.analysisPopupWindow = new AnalysisPopupWindow(questionActivity);
            questionActivity.analysisPopupWindow.setListener(questionActivity.answerListener);
            questionActivity.analysisPopupWindow.applyTheme(questionActivity.theme);
        }
        questionActivity.analysisPopupWindow.showForQuestion(questionActivity, questionActivity.currentQuestion);
    }

    @Override
    public void onNoteChanged(String noteImage) {
        // Shows the given note image through the activity.
        questionActivity.showImage(noteImage);
    }

    @Override
    public void onProgressChanged(int progress) {
        // Opens the note popup for the current question; the theme is applied only when the popup
        // is built here.
        if (null == questionActivity.notePopup) {
            questionActivity.notePopup = new NotePopupWindow(questionActivity);
            questionActivity.notePopup.setListener(questionActivity.examListener);
            questionActivity.notePopup.applyTheme(questionActivity.theme);
        }
        questionActivity.notePopup.showForQuestion(questionActivity, questionActivity.currentQuestion);
    }

    @Override
    public void onPageNavigated(int index) {
        // Shares notePopup with onProgressChanged; a popup built here gets no theme.
        if (null == questionActivity.notePopup) {
            questionActivity.notePopup = new NotePopupWindow(questionActivity);
            questionActivity.notePopup.setListener(questionActivity.examListener);
        }
        questionActivity.notePopup.showForQuestion(questionActivity, questionActivity.currentQuestion);
    }

    @Override
    public void onPracticeLeave(Question question, Practice practice) {
        // Leaving a question saves the practice only when recording is on and an answer was given,
        // so an empty answer writes nothing.
        if ((questionActivity.report.getStatus() == 1) && !StringUtils.isEmpty(practice.getMy_answer())) {
            PracticeDao.saveAsync(practice);
        }
    }
}
