/*
 * Custom event named by a string, with optional arguments, properties and a duration held in the
 * nested key object. Serialization adds, after the common fields from d.b, the name under "ei",
 * the duration under "du" when it is positive, the arguments as a JSON array under "ar" and the
 * properties as a JSON object under "kv". The nested class defines equality and hashing over name,
 * arguments and properties, so two keys with equal contents compare equal and hash alike.
 */
package com.tencent.stat.b;

import android.content.Context;

import java.util.Arrays;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b extends d {

    protected a a = new a();
    /**
     * Starts at -1; only values above zero are written.
     */
    private long g = -1;

    public static class a {

        String a;
        String[] b;
        Properties c = null;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof a) {
                a other = (a) obj;
                // this.a is dereferenced, so equals requires a non-null name on this side; arrays
                // are compared element by element.
                boolean z = this.a.equals(other.a) && Arrays.equals(this.b, other.b);
                if (this.c != null) {
                    return z && this.c.equals(other.c);
                }
                // With no properties on this side, the other side must have none too.
                return z && other.c == null;
            }
            return false;
        }

        public int hashCode() {
            // XOR of the hashes of the parts, where a null part adds nothing.
            int hashCode = this.a != null ? this.a.hashCode() : 0;
            if (this.b != null) {
                hashCode ^= Arrays.hashCode(this.b);
            }
            if (this.c != null) {
                return hashCode ^ this.c.hashCode();
            }
            return hashCode;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.a);
            if (this.b != null) {
                stringBuilder.append("[");
                // When b is set it must be non-empty, because b[0] is read unconditionally; name
                // "id" with {"x","y"} renders as "id[x,y]".
                stringBuilder.append(this.b[0]);
                for (int i = 1; i < this.b.length; i++) {
                    stringBuilder.append("," + this.b[i]);
                }
                stringBuilder.append("]");
            }
            if (this.c != null) {
                stringBuilder.append(this.c.toString());
            }
            return stringBuilder.toString();
        }
    }

    public b(Context context, int i, String str) {
        super(context, i);
        this.a.a = str;
    }

    public e a() {
        return e.CUSTOM;
    }

    /**
     * Stores the caller's array itself, so later changes to it show up in serialization, equality
     * and hashing.
     */
    public void a(String[] args) {
        this.a.b = args;
    }

    public boolean a(JSONObject object) throws JSONException {
        object.put("ei", this.a.a);
        if (this.g > 0) {
            object.put("du", this.g);
        }
        if (this.a.b != null) {
            JSONArray jSONArray = new JSONArray();
            for (String arg : this.a.b) {
                jSONArray.put(arg);
            }
            object.put("ar", jSONArray);
        }
        if (this.a.c != null) {
            object.put("kv", new JSONObject(this.a.c));
        }
        return true;
    }
}
