/*
 * On click, sends the next random question when the fragment's step is 2, and a wrong-question
 * review item for any other step.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class ChatModeToggleAltListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatModeToggleAltListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    public void onClick(View v) {
        if (fragment.step == 2) {
            fragment.sendRandomQuestion();
        } else {
            fragment.sendWrongQuestion();
        }
    }
}
