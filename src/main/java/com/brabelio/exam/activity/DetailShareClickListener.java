/*
 * Share-button handler on the question detail screen. It builds a page link from the question
 * hash, question id and current user id, then shares it with the question subject as both title
 * and text.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.FrameworkBroadcastReceiver;

class DetailShareClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    DetailShareClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "http://www.question-share.example/" + activity.question.getHash() + "-" + activity.question.getId() + "-" + activity.app.getUserId() + ".html";
        FrameworkBroadcastReceiver.share(activity, activity.question.getSubject(), activity.question.getSubject(), url, "wechat", 1);
    }
}
