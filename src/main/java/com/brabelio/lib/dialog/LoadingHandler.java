/*
 * Drives the dots of one LoadingDialog: each what-1 message writes one to three dots and
 * reschedules itself 300 ms later while the dialog shows.
 */
package com.brabelio.lib.dialog;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

    final LoadingDialog dialog;
    private int dotCount = 0;

    LoadingHandler(LoadingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            StringBuilder buf = new StringBuilder();
            // Cycles the count 1, 2, 3, 1: at 3 it resets to 0 and the increment makes it 1.
            if (dotCount >= 3) {
                dotCount = 0;
            }
            dotCount++;
            for (int i = 0; i < dotCount; i++) {
                buf.append('.');
            }
            dialog.dotsView.setText(buf.toString());

            if (dialog.isShowing()) {
                // 继续执行
                dialog.dotsHandler.sendEmptyMessageDelayed(1, 300L);

            } else {
                // The tick that finds the dialog hidden has already written its dots; resetting
                // makes the next show start at one dot.
                dotCount = 0;
            }
        }

    }

}
