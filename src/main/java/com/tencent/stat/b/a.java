/*
 * Event of kind e.ADDITION that carries a map of extra fields. During d.b, this class first adds a
 * value from b_2.j() and then copies every map entry into the JSON object, so a map key can
 * overwrite that value or any common field.
 */
package com.tencent.stat.b;

import android.content.Context;

import com.tencent.stat.b_2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class a extends d {

    Map<String, ?> a;

    public a(Context context, int i, Map<String, ?> map) {
        super(context, i);
        this.a = null;
        this.a = map;
    }

    public e a() {
        return e.ADDITION;
    }

    public boolean a(JSONObject object) throws JSONException {
        com.tencent.stat.a.e.a(object, "qq", b_2.j());
        if (this.a != null && this.a.size() > 0) {
            for (Map.Entry<String, ?> entry : this.a.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        }
        return true;
    }
}
