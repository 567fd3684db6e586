/*
 * Handles recognizer dialog results. Each result's text is extracted and stored under its sn in
 * the helper's results map, and the whole joined text is sent to the callback every time. Errors
 * pass through as their description.
 */
package com.brabelio.exam.utils;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

class SpeechResultListener implements RecognizerDialogListener {
  final SpeechInputHelper owner;

  SpeechResultListener(SpeechInputHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(RecognizerResult recognizerResult, boolean b) {
    String txt = JsonTextExtractor.extractText(recognizerResult.getResultString());

    // optString returns "" when sn is absent. If the JSON cannot be parsed, sn stays null, and a
    // LinkedHashMap accepts that as a key.
    String sn = null;
    try {
      JSONObject result = new JSONObject(recognizerResult.getResultString());
      sn = result.optString("sn");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Putting under the same sn replaces that piece's text. For example, sn 1 "hel" then sn 2 "lo"
    // makes the callback get "hel" and then "hello".
    owner.results.put(sn, txt);

    StringBuffer text = new StringBuffer();

    for (String key : owner.results.keySet()) {
      String kv = owner.results.get(key);
      text.append(kv);
    }

    if (owner.listener != null) {
      owner.listener.onResult(text.toString());
    }
  }

  @Override
  public void onError(SpeechError speechError) {
    if (owner.listener != null) {
      owner.listener.onError(speechError.getErrorDescription());
    }
  }
}
