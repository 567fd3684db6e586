/*
 * Leaves the help screen for MainActivity, forwarding isFirstRun as the is_first_run extra. finish
 * follows startActivity, so the help screen leaves the back stack.
 */
package com.brabelio.exam.activity.help;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.MainActivity;

class SkipClickListener implements View.OnClickListener {

    final HelpActivity activity;

    SkipClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("is_first_run", activity.isFirstRun);
        activity.startActivity(intent);
        activity.finish();
    }
}
