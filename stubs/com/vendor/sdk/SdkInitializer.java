/* Stand-in for an unknown vendor SDK (com.vendor.sdk) that ExamContext starts last; no such artifact is served.
   Starting it does nothing here. */
package com.vendor.sdk;

import android.content.Context;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context, int mode, Object options) {
    }
}
