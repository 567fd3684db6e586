/* Stand-in for an unknown JSON library (com.json.parser): parses a JSON array (or one object) into beans by setting
   each declared field whose name matches a key, over org.json. */
package com.json.parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class JsonArrayParser {
    private JsonArrayParser() {
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = new ArrayList<T>();
        try {
            String text = json.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(toBean(item, type));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    private static <T> T toBean(JSONObject item, Class<T> type) throws Exception {
        T bean = type.newInstance();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !item.has(f.getName()) || item.isNull(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> t = f.getType();
                String name = f.getName();
                if (t == int.class || t == Integer.class) {
                    f.set(bean, item.optInt(name));
                } else if (t == long.class || t == Long.class) {
                    f.set(bean, item.optLong(name));
                } else if (t == double.class || t == Double.class) {
                    f.set(bean, item.optDouble(name));
                } else if (t == float.class || t == Float.class) {
                    f.set(bean, (float) item.optDouble(name));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(bean, item.optBoolean(name));
                } else if (t == String.class) {
                    f.set(bean, item.optString(name));
                }
            }
        }
        return bean;
    }
}
