/*
 * Reacts to status events from the question view on the detail screen by opening prompts and
 * popups held on QuestionDetailActivity. The note, feedback and analysis popups are created lazily
 * on first use and stored in the activity's fields with the activity's listeners attached. After
 * that they are reused. A missing answer shows the buy-or-share prompt, and opening the
 * explanation checks login and whether an answer or analysis is present.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.dialog2.AnalysisPopupWindow;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.exam.dialog2.FeedbackPopupWindow;
import com.brabelio.exam.dialog2.NotePopupWindow;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class DetailViewListener implements QuestionView.StatusListener {

    final QuestionDetailActivity activity;

    DetailViewListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAnswer() {
        // A new prompt replaces detailLoader on each call; DetailBuyDialogListener dismisses that
        // same field.
        activity.detailLoader = new ConfirmPopup(activity);
        activity.detailLoader.setMessage("尊贵的金钥匙用户专享功能，分享后亦可获得答案解析！");
        activity.detailLoader.setLeftText("购买金钥匙");
        activity.detailLoader.setRightText("分享");
        activity.detailLoader.setListener(new DetailBuyDialogListener(this));
        activity.detailLoader.showInActivity3(activity);
    }

    @Override
    public void onNoAnalysis() {

    }

    @Override
    public void onExplainOpened() {
        if (activity.app.getCurrentUser() == null) {
            Intent intent = new Intent(activity.app, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // The messages below appear only when both the answer and the analysis are empty; if
            // either has content, nothing happens here.
            if (StringUtils.isEmpty(activity.question.getQuestionAnswer()) && StringUtils.isEmpty(activity.question.getAnalysis())) {
                // VIP level 6 gets a hint to download all answers and analyses first; every other
                // level gets a prompt and is sent to the purchase screen.
                if (activity.app.getCurrentUser().getVip_level() == 6) {
                    AppUtil.showToast(activity.app, "金钥匙用户请使用个人中心一键解压功能先下载所有解析和答案。");
                } else {
                    AppUtil.showToast(activity.app, "尊贵金钥匙用户可免费使用所有功能。");
                    Intent intent = new Intent(activity, BuyCoinsActivity.class);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onPageNavigated(int pageNumber) {
        // The popup is created once and kept on the activity, so later page and progress events
        // reuse the same popup and listener.
        if (activity.answerHelper == null) {
            activity.answerHelper = new NotePopupWindow(activity);
            activity.answerHelper.setListener(activity.answerListener);
        }

        activity.answerHelper.showForQuestion(activity, activity.question);
    }

    @Override
    public void onRightAnswer(Question question, Practice practice) {

    }

    @Override
    public void onWrongAnswer(Question question, Practice practice) {

    }

    @Override
    public void onPracticeLeave(Question question, Practice practice) {

    }

    /**
     * A font size change opens the feedback popup for the current question; the fontSize value is
     * not read.
     */
    @Override
    public void onFontSizeChanged(int fontSize) {
        if (activity.favoriteHelper == null) {
            activity.favoriteHelper = new FeedbackPopupWindow(activity);
            activity.favoriteHelper.setCallback(activity.statusListener);
        }
        activity.favoriteHelper.show(activity, activity.question);
    }

    /**
     * A theme change opens the analysis popup for the current question; the theme value is not
     * read.
     */
    @Override
    public void onThemeChanged(int theme) {
        if (activity.noteHelper == null) {
            activity.noteHelper = new AnalysisPopupWindow(activity);
            activity.noteHelper.setListener(activity.noteListener);
        }

        activity.noteHelper.showForQuestion(activity, activity.question);
    }

    @Override
    public void onProgressChanged(int progress) {
        if (activity.answerHelper == null) {
            activity.answerHelper = new NotePopupWindow(activity);
            activity.answerHelper.setListener(activity.answerListener);
        }

        activity.answerHelper.showForQuestion(activity, activity.question);
    }

    @Override
    public void onNoteChanged(String note) {

    }
}
