/*
 * Continues practice on click: step 2, set by choosing option B, sends a random question, and any
 * other step sends a wrong question.
 */
package com.brabelio.exam.fragment;

import android.view.View;

class ChatModeToggleListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatModeToggleListener(ChatFragment chatFragment) {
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
