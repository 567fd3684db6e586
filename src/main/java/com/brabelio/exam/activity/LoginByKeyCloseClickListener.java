/*
 * Finishes LoginByKeyActivity when the attached view is clicked, doing no other work.
 */
package com.brabelio.exam.activity;

import android.view.View;

class LoginByKeyCloseClickListener implements View.OnClickListener
{
    final LoginByKeyActivity activity;

    LoginByKeyCloseClickListener(LoginByKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
