/* Stand-in for a JSON helper of Tencent's MTA analytics SDK (not served anywhere). */
package com.tencent.stat.a;

import org.json.JSONException;
import org.json.JSONObject;

public class e {
    /** Puts the value under the key, unless there is none. */
    public static void a(JSONObject object, String key, String value) throws JSONException {
        if (value != null && value.length() > 0) {
            object.put(key, value);
        }
    }
}
