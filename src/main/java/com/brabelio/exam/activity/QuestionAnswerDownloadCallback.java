/*
 * Reports on the answer download started from the question screen. A coin-related error opens the
 * shared confirm popup with a recharge button, and other errors show a toast. Success hides the
 * bottom bar and redraws the questions.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.AnswerListRequest;
import com.brabelio.lib.util.AppUtil;

class QuestionAnswerDownloadCallback implements AnswerListRequest.AnswerListListener {
    private final QuestionActivity questionActivity;

    QuestionAnswerDownloadCallback(QuestionActivity questionActivity) {
        this.questionActivity = questionActivity;
    }

    @Override
    public void onStart(String message) {
        this.questionActivity.showLoading(message);
    }

    @Override
    public void onError(String error) {
        this.questionActivity.hideLoading();
        // Any error text containing the coin word "金币" is treated as a balance problem.
        if (error.contains("金币")) {
            // Built once and kept on QuestionActivity. QuestionViewListener.onNoAnalysis uses the
            // same popup, which is why the message and left text are set before every show.
            if (null == questionActivity.confirmPopup) {
                questionActivity.confirmPopup = new ConfirmPopup(questionActivity.baseActivity);
                questionActivity.confirmPopup.setListener(questionActivity.subjectListener);
            }
            questionActivity.confirmPopup.setMessage(error);
            questionActivity.confirmPopup.setLeftText("充值购买");
            questionActivity.confirmPopup.showInActivity3(questionActivity);
        } else {
            // Other errors show as a toast with the wrong-answer icon.
            AppUtil.showToast(questionActivity.baseActivity, error, R.drawable.icon_toast_wrong_white);
        }
    }

    @Override
    public void onAnswerListResult(QuestionList questionList) {
        this.questionActivity.hideLoading();
        questionActivity.bottomBar.setVisibility(View.GONE);
        // Refreshing the adapter redraws the question pages after the download.
        questionActivity.questionAdapter.refresh();
        AppUtil.showToast(questionActivity.baseActivity, "答案与解析下载成功,请放心使用.");
    }
}
