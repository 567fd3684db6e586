/*
 * Base class for statistics events. The constructor records the context, a key from b_2.b, the
 * creation time in seconds, the given int and an h obtained from l. b(JSONObject) writes these
 * common fields and then calls the subclass's a(JSONObject) to add its own fields. d() runs that
 * on a fresh JSONObject and returns its string form.
 */
package com.tencent.stat.b;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.a.h;
import com.tencent.stat.b_2;
import com.tencent.stat.l;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class d {

    protected h e_3 = null;
    protected Context f;
    protected String b;
    protected long c;
    protected int d;

    d(Context context, int i) {
        this.f = context;
        this.b = b_2.b(context);
        // Whole seconds since the epoch: 1,700,000,000,500 ms becomes 1,700,000,000.
        this.c = System.currentTimeMillis() / 1000;
        this.d = i;
        this.e_3 = l.a(context).b(context);
    }

    public abstract e a();

    public abstract boolean a(JSONObject object) throws JSONException;

    public long b() {
        return this.c;
    }

    public boolean b(JSONObject object) {
        try {
            com.tencent.stat.a.e.a(object, "ky", this.b);
            object.put("et", a().a());
            object.put("ui", this.e_3.a());
            com.tencent.stat.a.e.a(object, "mc", this.e_3.b());
            object.put("si", this.d);
            object.put("ts", this.c);
            // Returns the subclass's result; a JSONException from either step is logged and yields
            // false.
            return a(object);
        } catch (JSONException e) {
            Log.e("Event", "Failed to encode", e);
            return false;
        }
    }

    public Context c() {
        return this.f;
    }

    public String d() {
        JSONObject object = new JSONObject();
        // The boolean result is ignored, so after an encoding failure the string still holds the
        // fields written before it.
        b(object);
        return object.toString();
    }
}
