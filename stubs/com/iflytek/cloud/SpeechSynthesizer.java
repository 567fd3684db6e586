/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the text-to-speech engine. No voice engine is here: it
   reports each text as spoken (begin, then completed) on the main thread, so the app's
   play queue moves on. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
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

    /** No engine reads the parameters here. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!speaking) {
                    return;
                }
                // Only begin and completion are reported, while the real SDK also reports
                // buffering and speaking progress as it plays.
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

    public boolean destroy() {
        speaking = false;
        return true;
    }
}
