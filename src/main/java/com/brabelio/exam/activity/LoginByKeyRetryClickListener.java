/*
 * Delegates each click to LoginByKeyActivity.loginWithCode, holding no state besides the activity.
 */
package com.brabelio.exam.activity;

import android.view.View;

class LoginByKeyRetryClickListener implements View.OnClickListener
{
    final LoginByKeyActivity activity;

    LoginByKeyRetryClickListener(LoginByKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loginWithCode();
    }
}
