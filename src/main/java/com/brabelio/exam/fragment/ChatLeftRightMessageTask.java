/*
 * Appends one chat message with both a left and a right button to the fragment's message list,
 * then refreshes the adapter so the list shows it.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.bean.ChatMsgEntity;

class ChatLeftRightMessageTask implements Runnable {
    final ChatFragment fragment;
    final int sender;
    final String text;
    final String leftButtonText;
    final View.OnClickListener leftButtonListener;
    final String rightButtonText;
    final View.OnClickListener rightButtonListener;

    ChatLeftRightMessageTask(ChatFragment chatFragment, int sender, String text, String leftButtonText, View.OnClickListener leftButtonListener, String rightButtonText, View.OnClickListener rightButtonListener) {
        this.fragment = chatFragment;
        this.sender = sender;
        this.text = text;
        this.leftButtonText = leftButtonText;
        this.leftButtonListener = leftButtonListener;
        this.rightButtonText = rightButtonText;
        this.rightButtonListener = rightButtonListener;
    }

    @Override
    public void run() {
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setSender(sender);
        entity.setText(text);
        entity.setLeftButton(leftButtonText, leftButtonListener);
        entity.setRightButton(rightButtonText, rightButtonListener);
        // The adapter is notified after the add. Android list adapters expect both steps on the UI
        // thread, so this runnable has to run on that thread.
        fragment.messages.add(entity);
        fragment.adapter.notifyDataSetChanged();
    }
}
