/*
 * Opens the coin purchase screen from the chat fragment when the bound view is clicked, using the
 * fragment's host activity as context.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.BuyCoinsActivity;

class ChatBuyCoinsClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatBuyCoinsClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.hostActivity, BuyCoinsActivity.class);
        fragment.openActivity(intent);
    }
}
