/*
 * Click listener that delegates entirely to VideoActivity.downloadVideo, where the choice between
 * opening and downloading is made.
 */
package com.brabelio.exam.activity;

import android.view.View;

/**
 * The download button opens the video app, or downloads it when it is not installed.
 */
class VideoDownloadClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoDownloadClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadVideo();
    }
}
