/* Stand-in for an obfuscated analytics agent (com.e.a.d, session start/end on a screen's resume/pause); the library
   is not served anywhere. No analytics are sent: both calls do nothing. */
package com.e.a;

import android.content.Context;

public class d {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
