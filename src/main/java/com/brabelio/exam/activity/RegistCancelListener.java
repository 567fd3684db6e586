/*
 * Closes the registration screen when the cancel view is clicked.
 */
package com.brabelio.exam.activity;

import android.view.View;

class RegistCancelListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistCancelListener(RegistActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
