/*
 * Sets up speech input: it registers the app id, creates a recognizer and a recognizer dialog that
 * share one init listener, and configures the recognizer. SpeechResultListener and
 * SpeechInitListener report back through the listener field. showDialog clears the results map,
 * which SpeechResultListener then fills with text keyed by each result's sn.
 */
package com.brabelio.exam.utils;

import android.app.Activity;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.brabelio.lib.dao.ConfigDao;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 使用语音输入时，使用该辅助类
 */
public class SpeechInputHelper {
  public interface SpeechCallback {
    void onInitResult(boolean success);

    void onError(String errorDesc);

    void onResult(String result);
  }

  SpeechCallback listener = null;
  /**
   * A LinkedHashMap keeps keys in insertion order, so the joined text follows the order in which
   * results arrived.
   */
  HashMap<String, String> results = new LinkedHashMap<String, String>();
  private SpeechRecognizer recognizer;
  private RecognizerDialog dialog;

  /**
   * Field initializers run in declaration order before the constructor body, so this listener and
   * dialogListener already exist when the constructor uses them.
   */
  private InitListener initListener = new SpeechInitListener(this);

  /**
   * Does nothing if recognizer is null. Clearing results first makes each dialog session start
   * with empty text.
   */
  public void showDialog() {
    if (recognizer != null) {
      results.clear();
      dialog.setListener(dialogListener);
      dialog.show();

      try {
        // The catch also covers the case where no view carries the "textlink" tag, since the null
        // from findViewWithTag then throws on setText.
        TextView textLink = (TextView) dialog.getWindow().getDecorView().findViewWithTag("textlink");
        textLink.setText("");
        textLink.setOnClickListener(new TextLinkClickListener(this));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Skipped when recognizer is null, so it has an effect only once the constructor has assigned
   * recognizer.
   */
  public void configureRecognizer() {
    if (recognizer != null) {
      recognizer.setParameter("params", null);
      recognizer.setParameter("engine_type", "cloud");
      recognizer.setParameter("result_type", "json");
      recognizer.setParameter("language", "");

      recognizer.setParameter("accent", "mandarin");
      recognizer.setParameter("", "4000");
      recognizer.setParameter("", "1000");
      recognizer.setParameter("", "0");
    }
  }

  private RecognizerDialogListener dialogListener = new SpeechResultListener(this);

  /**
   * The steps run in order: register the utility with the app id, store the callback, create the
   * recognizer, configure it, then create the dialog.
   */
  public SpeechInputHelper(Activity activity, SpeechCallback callback) {
    String appid = ConfigDao.getConfigValueOrDefault("", "");
    String appIdStr = "appid=" + appid;
    SpeechUtility.createUtility(activity.getApplicationContext(), appIdStr);
    listener = callback;
    recognizer = SpeechRecognizer.createRecognizer(activity, initListener);

    // Must come after createRecognizer, or the null check inside would skip all the parameters.
    configureRecognizer();

    // 初始化听写Dialog
    dialog = new RecognizerDialog(activity, initListener);
  }

}
