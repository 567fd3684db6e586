/*
 * Sends what == 1 messages, produced by PlaybackRunnable, to PlayVoiceService.playNext on the
 * handler's looper thread and ignores other codes. Posting the runnable, immediately or delayed,
 * therefore starts the next queued part.
 */
package com.brabelio.exam.service.voice;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {
    final PlayVoiceService service;

    PlaybackHandler(final PlayVoiceService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                service.playNext();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
