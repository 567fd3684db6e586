/*
 * One button serves both bind and unbind: on each click its current label decides which dialog
 * GoldenKeyActivity opens.
 */
package com.brabelio.exam.activity;

import android.view.View;

class GoldenKeyToggleBindClickListener implements View.OnClickListener
{
    final GoldenKeyActivity activity;

    GoldenKeyToggleBindClickListener(GoldenKeyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.unbindButton.getText().toString();
        // A label containing "解除" is treated as the bound state and opens the unbind dialog; any
        // other label opens the bind dialog.
        if (text.contains("解除")) {
            activity.showUnbindDialog();
        } else {
            activity.showBindDialog();
        }
    }
}
