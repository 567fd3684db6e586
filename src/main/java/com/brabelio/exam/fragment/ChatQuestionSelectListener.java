/*
 * Passes only option choices from a question view to the chat fragment's checkAnswer. Image clicks
 * and messages are dropped, and wrongQuestionIds is left alone.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.view.QuestionItemView;
import com.brabelio.lib.bean.Question;

class ChatQuestionSelectListener implements QuestionItemView.Listener {
    final ChatFragment fragment;

    ChatQuestionSelectListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onImageClick(String path) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onOptionSelected(Question question, String optChoosed) {
        fragment.checkAnswer(question, optChoosed);
    }
}
