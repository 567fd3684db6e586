/* Stand-in for the settings class of Tencent's MTA analytics SDK (not served anywhere): no analytics account here. */
package com.tencent.stat;

import android.content.Context;

public class b_2 {
    /** The app key of the analytics account: none. */
    public static String b(Context context) {
        return null;
    }

    /** The QQ number reported with events: none. */
    public static String j() {
        return null;
    }
}
