/*
 * Prepares a screenshot share. It hides the help layout, switches the activity to capture mode and
 * saves a screenshot named with the current time. For the first three shares it also speaks a
 * hint.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.ExamContext;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.ScreenshotUtil;

class ShareImageClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareImageClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // 8 is View.GONE. The help layout is hidden before capture so it does not appear in the
        // screenshot.
        this.activity.helpLayout.setVisibility(8);

        try {
            this.activity.setCaptureMode(true);
            ScreenshotUtil.saveScreenshot(this.activity, System.currentTimeMillis() + "_share.jpg");
            int times = PrefsUtils.getInt(this.activity.appContext, "share_times", 0);
            // share_times starts at 0, so counts 0, 1 and 2 speak the hint, and from the fourth
            // share on it stays silent. The counter is written only if no step above threw an
            // exception.
            if (times <= 2) {
                ((ExamContext)this.activity.appContext).speak("现在请截屏然后分享,分享的文本已为您复制好，粘贴即可！");
            }

            PrefsUtils.putInt(this.activity.appContext, "share_times", times + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
