/*
 * Routes a question view's events to the chat fragment: messages appear as left-side chat
 * messages, a chosen option is checked as an answer, and image clicks are ignored.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.view.QuestionItemView;
import com.brabelio.lib.bean.Question;

class ChatQuestionCallback implements QuestionItemView.Listener {
    final ChatFragment fragment;

    ChatQuestionCallback(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onImageClick(String path) {
    }

    @Override
    public void onMessage(String message) {
        fragment.showLeftMessage(message);
    }

    @Override
    public void onOptionSelected(Question question, String optChoosed) {
        fragment.checkAnswer(question, optChoosed);
    }
}
