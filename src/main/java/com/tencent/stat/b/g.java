/*
 * Session environment event that adds a value from the inherited h under "ut" and an optional
 * configuration object under "cfg", then passes the same object to the a instance built from the
 * context.
 */
package com.tencent.stat.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class g extends d {

    private com.tencent.stat.a.a a = null;
    private JSONObject g = null;

    public g(Context context, int i, JSONObject config) {
        super(context, i);
        this.a = new com.tencent.stat.a.a(context);
        this.g = config;
    }

    public e a() {
        return e.SESSION_ENV;
    }

    public boolean a(JSONObject object) throws JSONException {
        object.put("ut", this.e_3.c());
        if (this.g != null) {
            object.put("cfg", this.g);
        }
        this.a.a(object);
        return true;
    }
}
