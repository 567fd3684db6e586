/* Stand-in for the device-identity store of Tencent's MTA analytics SDK (not served anywhere): one identity per
   context, an id made on this device. */
package com.tencent.stat;

import android.content.Context;

import com.tencent.stat.a.h;

public class l {
    private static l instance;
    private h user;

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    public synchronized h b(Context context) {
        if (user == null) {
            user = new h(java.util.UUID.randomUUID().toString(), null, 0);
        }
        return user;
    }
}
