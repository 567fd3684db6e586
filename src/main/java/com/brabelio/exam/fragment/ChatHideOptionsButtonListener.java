/*
 * Resets the chat with false on click, the counterpart of ChatShowOptionsListener, which passes
 * true.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class ChatHideOptionsButtonListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatHideOptionsButtonListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    public void onClick(View v) {
        fragment.resetChat(false);
    }
}
