/*
 * A click calls resetChat(true), the opposite flag to the one the two hide-options listeners pass.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class ChatShowOptionsListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatShowOptionsListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    public void onClick(View v) {
        fragment.resetChat(true);
    }
}
