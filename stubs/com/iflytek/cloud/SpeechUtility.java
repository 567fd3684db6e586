/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud): SDK set-up with the app id; without the engine there is
   nothing to set up. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
