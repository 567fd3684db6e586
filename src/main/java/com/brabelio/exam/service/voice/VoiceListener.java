/*
 * Callbacks that PlayVoiceService and its helpers use to report playback start, pause, resume,
 * stop and error messages to an optional listener.
 */
package com.brabelio.exam.service.voice;

public interface VoiceListener {
    void onStart();

    void onPause();

    void onResume();

    void onError(String errMsg);

    void onStop();
}
