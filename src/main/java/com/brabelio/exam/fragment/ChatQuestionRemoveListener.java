/*
 * Handles an answer to a question from the wrong-question list: the first entry of
 * wrongQuestionIds is dropped, then the answer is checked.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.view.QuestionItemView;
import com.brabelio.lib.bean.Question;

class ChatQuestionRemoveListener implements QuestionItemView.Listener {
    final ChatFragment fragment;

    ChatQuestionRemoveListener(ChatFragment chatFragment) {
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
        // remove(0) runs before checkAnswer, so checkAnswer sees wrongQuestionIds without its
        // first entry.
        fragment.wrongQuestionIds.remove(0);
        fragment.checkAnswer(question, optChoosed);
    }
}
