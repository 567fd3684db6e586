/*
 * When a MediaPlayer clip ends, releases that player, tells the listener that playback stopped,
 * and lets PlayVoiceService move on to the next queued part.
 */
package com.brabelio.exam.service.voice;

import android.media.MediaPlayer;

class CompletionCallback implements MediaPlayer.OnCompletionListener {
    final PlayVoiceService service;
    CompletionCallback(final PlayVoiceService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        if (service.listener != null) {
            service.listener.onStop();
        }
        service.onPlaybackFinished();
    }
}
