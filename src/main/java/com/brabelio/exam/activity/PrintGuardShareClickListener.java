/*
 * Copies the printed sheet's URL from urlView to the clipboard. It then opens ShareActivity with
 * share text, an image and the URL.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppUtil;

/**
 * 分享打印地址
 */
class PrintGuardShareClickListener implements View.OnClickListener {
    private final PrintGuardActivity printGuardActivity;

    PrintGuardShareClickListener(PrintGuardActivity printGuardActivity) {
        this.printGuardActivity = printGuardActivity;
    }

    @Override
    public void onClick(View view) {
        AppUtil.copyToClipboard(printGuardActivity.baseActivity, printGuardActivity.urlView.getText().toString());
        String urlOfPracticeSheet = printGuardActivity.urlView.getText().toString();
        String shareContent = "试卷打印网址：" + urlOfPracticeSheet;
        // Uses the configured share_image value, or the built-in default when none is stored.
        String shareImage = ConfigDao.getConfigValueOrDefault("share_image", "http://$HOST$/share.jpg");
        Intent intent = new Intent(printGuardActivity, ShareActivity.class);
        // The same URL goes into both the share text and shareUrl.
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareImage", shareImage);
        intent.putExtra("shareUrl", urlOfPracticeSheet);
        printGuardActivity.startActivity(intent);
    }
}
