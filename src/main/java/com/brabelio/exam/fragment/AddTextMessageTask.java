/*
 * Runnable that appends a plain-text chat message from the given sender to the chat fragment's
 * list and then tells the adapter to redraw.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.ChatMsgEntity;

class AddTextMessageTask implements Runnable {
	
	final ChatFragment chatFragment;

	final int sender;

	final String text;
	
	AddTextMessageTask(ChatFragment chatFragment, int sender, String text) {
		super();
		this.chatFragment = chatFragment;
		this.sender = sender;
		this.text = text;
	}

	public void run() {
		ChatMsgEntity msg = new ChatMsgEntity();
		msg.setSender(sender);
		msg.setText(text);
		// Unlike question messages, which carry their own listener, text messages all share the
		// fragment's answerCallback.
		msg.setCallback(chatFragment.answerCallback);
		chatFragment.messages.add(msg);
		chatFragment.adapter.notifyDataSetChanged();
	}
}
