/*
 * Releases a MediaPlayer as soon as playback completes, so that player cannot be used again and
 * each later playback needs a new one.
 */
package com.brabelio.exam.activity;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final QuestionActivity activity;

    MediaCompletionListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
