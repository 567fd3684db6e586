/*
 * Runnable that appends a question message to the chat fragment's list, shown on the left side,
 * then refreshes the adapter. Adapter updates must run on the thread that owns the list view.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.view.QuestionItemView;
import com.brabelio.lib.bean.ChatMsgEntity;
import com.brabelio.lib.bean.Question;

class AddQuestionMessageTask implements Runnable {

	final ChatFragment chatFragment;

	final Question question;

	final QuestionItemView.Listener callback;
	AddQuestionMessageTask(ChatFragment chatFragment, Question question, QuestionItemView.Listener callback) {
		super();
		this.chatFragment = chatFragment;
		this.question = question;
		this.callback = callback;
	}

	public void run() {
		ChatMsgEntity msg = new ChatMsgEntity();
		msg.setSender(ChatMsgEntity.MSG_LEFT);
		msg.setQuestion(question);
		msg.setCallback(callback);
		// The entry is added before notifyDataSetChanged, so the redraw already includes it.
		chatFragment.messages.add(msg);
		chatFragment.adapter.notifyDataSetChanged();
	}
}
