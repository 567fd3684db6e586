/*
 * Runnable that PlayVoiceService posts; it sends a what == 1 message to the same handler, which
 * PlaybackHandler answers by calling playNext.
 */
package com.brabelio.exam.service.voice;

import android.os.Message;

class PlaybackRunnable implements Runnable {
    final PlayVoiceService service;
    PlaybackRunnable(final PlayVoiceService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        service.handler.sendMessage(message);
    }
}
