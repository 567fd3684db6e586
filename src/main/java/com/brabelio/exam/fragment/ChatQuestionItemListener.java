/*
 * Handles the chat's menu question. Options A, B and C pick wrong-question review, random practice
 * or a feedback message, and a tapped image opens in a full-screen viewer.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.ImageShowerActivity;
import com.brabelio.exam.view.QuestionItemView;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;

class ChatQuestionItemListener implements QuestionItemView.Listener {
    final ChatFragment fragment;

    ChatQuestionItemListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onImageClick(String path) {
        Intent intent = new Intent(fragment.hostActivity, ImageShowerActivity.class);
        // The viewer receives the path in the "image_path" extra.
        intent.putExtra("image_path", path);
        fragment.openActivity(intent);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onOptionSelected(Question question, String optChoosed) {
        // Step and practiceType are set before sending, so later mode toggles follow the chosen
        // mode. Any option other than A, B or C does nothing.
        if (optChoosed.equals("A")) {
            fragment.step = 1;
            fragment.practiceType = Practice.REVIEW_MOD;
            fragment.sendWrongQuestion();
        } else if (optChoosed.equals("B")) {
            fragment.step = 2;
            fragment.practiceType = Practice.RANDOM_MOD;
            fragment.sendRandomQuestion();
        } else if (optChoosed.equals("C")) {
            fragment.practiceType = 0;
            fragment.step = 3;
            fragment.showLeftMessage("欢迎通过个人中心的“客服反馈”和我们取得联系，我们会诚心听取您的反馈与建议并及时做出响应！相信以后我小精灵会越来越强大！");
        }
    }
}
