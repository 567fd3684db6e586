/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the text-to-speech engine. No voice engine is here: it
   keeps its parameters and reports each text as spoken (begin, then completed) on the main thread, so the app's
   play queue moves on. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!speaking) {
                    return;
                }
                listener.onSpeakBegin();
                speaking = false;
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        speaking = false;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        speaking = false;
        return true;
    }
}
