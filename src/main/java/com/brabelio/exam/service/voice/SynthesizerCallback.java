/*
 * Relays events from PlayVoiceService's synthesizer to its optional VoiceListener: begin, pause,
 * resume and completion map to onStart, onPause, onResume and onStop. On completion without error
 * it advances the queue through onPlaybackFinished. With an error it logs the description and
 * shows a toast without calling onPlaybackFinished, so the head part stays in playList. Buffer
 * progress is only logged, and speak progress and other events are ignored.
 */
package com.brabelio.exam.service.voice;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class SynthesizerCallback implements SynthesizerListener {
    final PlayVoiceService service;
    SynthesizerCallback(final PlayVoiceService service) {
        this.service = service;
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos,
            String info) {
        LogUtil.error(PlayVoiceService.TAG + "->\u5408\u6210\u8fdb\u5ea6" + percent);
    }

    @Override
    public void onSpeakPaused() {
        LogUtil.debug("\u6682\u505c\u64ad\u653e");
        if (service.listener != null) {
            service.listener.onPause();
        }
    }

    @Override
    public void onSpeakResumed() {
        LogUtil.debug("\u7ee7\u7eed\u64ad\u653e");
        if (service.listener != null) {
            service.listener.onResume();
        }
    }

    @Override
    public void onSpeakBegin() {
        LogUtil.debug("\u5f00\u59cb\u64ad\u653e");
        if (service.listener != null) {
            service.listener.onStart();
        }
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onCompleted(SpeechError error) {
        // onStop is sent before the error check, so the listener sees a stop for failed synthesis
        // too.
        if (service.listener != null) {
            service.listener.onStop();
        }
        if (error == null) {
            LogUtil.error(PlayVoiceService.TAG + "->\u64ad\u653e\u5b8c\u6210");
            service.onPlaybackFinished();
        } else if (error != null) {
            LogUtil.error(PlayVoiceService.TAG + error.getPlainDescription(true));
            AppUtil.showToast(service.appContext,
                    "\u8bed\u97f3\u5931\u8d25,\u9996\u6b21\u53d1\u97f3\u65f6\u8bf7\u6253\u5f00\u7f51\u7edc,\u7cfb\u7edf\u4f1a\u81ea\u52a8\u4e0b\u8f7d\u97f3\u9891.");
        }
    }


    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
