/*
 * When the app context reports user info, a tap opens WexinGuardActivity; otherwise it opens
 * LoginActivity, so this button reaches the guarded screen only for a logged-in user.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class LoginGuardClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    LoginGuardClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.context.getUserInfo() != null) {
            Intent intent = new Intent(activity.context, WexinGuardActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
