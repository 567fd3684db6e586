/*
 * Joins the first candidate word of each entry in a speech result's "ws" array into one string.
 * For example, {"ws":[{"cw":[{"w":"hel"}]},{"cw":[{"w":"lo"}]}]} gives "hello".
 */
package com.brabelio.exam.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonTextExtractor {

  public static String extractText(String json) {
    StringBuffer ret = new StringBuffer();
    // On malformed JSON or a missing key, the words gathered so far are returned, which is "" if
    // the failure comes first.
    try {
      JSONTokener tokener = new JSONTokener(json);
      JSONObject object = new JSONObject(tokener);
      JSONArray array = object.getJSONArray("ws");

      for (int i = 0; i < array.length(); i++) {
        JSONObject indexObj = array.getJSONObject(i);
        JSONArray itemArray = indexObj.getJSONArray("cw");
        JSONObject item = itemArray.getJSONObject(0);

        String word = item.getString("w");

        ret.append(word);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ret.toString();
  }
}
