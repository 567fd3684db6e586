/*
 * Adds a chat message with only a right button, built from the given sender and text, to the
 * fragment's messages, then notifies the adapter so it redraws.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.bean.ChatMsgEntity;

class ChatRightMessageTask implements Runnable {
    final ChatFragment fragment;
    final int sender;
    final String text;
    final String rightButtonText;
    final View.OnClickListener rightButtonListener;

    ChatRightMessageTask(ChatFragment chatFragment, int sender, String text, String rightButtonText, View.OnClickListener rightButtonListener) {
        this.fragment = chatFragment;
        this.sender = sender;
        this.text = text;
        this.rightButtonText = rightButtonText;
        this.rightButtonListener = rightButtonListener;
    }

    @Override
    public void run() {
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setSender(sender);
        entity.setText(text);
        // No left button is set here, unlike ChatLeftRightMessageTask, which sets both.
        entity.setRightButton(rightButtonText, rightButtonListener);
        fragment.messages.add(entity);
        fragment.adapter.notifyDataSetChanged();
    }
}
