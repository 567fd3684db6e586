/* Stand-in for the environment reporter of Tencent's MTA analytics SDK (not served anywhere): writes the device's
   model and system version into an event. */
package com.tencent.stat.a;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    public a(Context context) {
    }

    public void a(JSONObject object) throws JSONException {
        e.a(object, "md", Build.MODEL);
        object.put("sv", Build.VERSION.SDK_INT);
    }
}
