/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the dictation engine. The device's microphone and the
   cloud engine are not here: it reports a ready engine. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** No engine reads the parameters here. */
    public boolean setParameter(String key, String value) {
        return true;
    }
}
