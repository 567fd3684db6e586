/*
 * Opens the share link in a browser with a guard=1 parameter added. For the first two uses it
 * speaks a hint on how to share from the browser, and it counts every use in preferences.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brabelio.exam.ExamContext;
import com.brabelio.lib.util.PrefsUtils;

class ShareWebClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareWebClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The separator keeps the query string valid. "a?x=1" becomes "a?x=1&guard=1", and "a"
        // becomes "a?guard=1".
        String separator = this.activity.shareLink.contains("?") ? "&" : "?";
        Uri uri = Uri.parse(this.activity.shareLink + separator + "guard=1");
        intent.setData(uri);
        this.activity.startActivity(intent);
        int times = PrefsUtils.getInt(this.activity.appContext, "share_web_times", 0);
        // share_web_times starts at 0, so only the first two clicks speak the hint. The counter
        // still goes up on every click.
        if (times <= 1) {
            ((ExamContext)this.activity.appContext).speak("现在请用浏览器打开，然后找到浏览器的分享菜单进行分享！");
        }

        PrefsUtils.putInt(this.activity.appContext, "share_web_times", times + 1);
    }
}
