/*
 * Starts DecompressionActivity from the chat fragment on click, with the host activity as the
 * intent's context and the fragment doing the launch.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.DecompressionActivity;

class ChatDecompressionButtonListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatDecompressionButtonListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.hostActivity, DecompressionActivity.class);
        fragment.openActivity(intent);
    }
}
