/*
 * A click calls resetChat(false) on the chat fragment; ChatShowOptionsListener passes true
 * instead.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class ChatHideOptionsListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatHideOptionsListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    public void onClick(View v) {
        fragment.resetChat(false);
    }
}
