/*
 * Shows download service events in the activity: each message is prepended to the category list,
 * and each progress value updates the progress bar and a percent label.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.service.DownloadService;
import com.brabelio.lib.util.LogUtil;

import java.text.DecimalFormat;

class DownloadProgressListener implements DownloadService.ProgressListener {
    final DecompressionActivity activity;

    DownloadProgressListener(DecompressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String message) {
        activity.categoryAdapter.prependItem(message);
    }

    @Override
    public void onProgress(float percent) {
        LogUtil.error("onPercent" + percent);
        activity.progressLoading.setVisibility(View.VISIBLE);
        // The bar takes the truncated integer while the label keeps two decimals, so 42.567 shows
        // 42 on the bar and 42.57% in the text.
        activity.progressLoading.setProgress((int) percent);
        DecimalFormat df = new DecimalFormat("0.00");
        activity.menuTitleTips.setText(df.format(percent) + "%");
    }
}
