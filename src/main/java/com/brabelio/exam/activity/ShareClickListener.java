/*
 * Shares the current question's text and a per-question page link through
 * FrameworkBroadcastReceiver, with the app name as the title; with no current question it only
 * logs.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.R;
import com.brabelio.exam.view.Operations;
import com.brabelio.lib.util.LogUtil;

class ShareClickListener implements Operations.ShareItemClickListener {
    final QuestionActivity activity;

    ShareClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.currentQuestion == null) {
            LogUtil.error("未发现要分享的题目数据");
            return;
        }
        // A missing common stem becomes an empty string, and trim then drops the leading newline
        // that it leaves behind.
        String content = (activity.currentQuestion.getCommonSubject() == null ? ""
                : activity.currentQuestion.getCommonSubject()) + "\n"
                + activity.currentQuestion.getSubject() + "\n"
                + activity.currentQuestion.getAnswers();
        content = content.trim();
        int appId = activity.context.getAppId();
        // The page name joins hash, question id and app id with dashes, so hash abc, id 42 and app
        // 7 give abc-42-7.html.
        String url = "http://www.question-share.example/"
                + activity.currentQuestion.getHash() + "-" + activity.currentQuestion.getId() + "-" + appId + ".html";
        FrameworkBroadcastReceiver.share(activity,
                content,
                activity.getString(R.string.app_name), url, "wechat",
                1);
    }
}
