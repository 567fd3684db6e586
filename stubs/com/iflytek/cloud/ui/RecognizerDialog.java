/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud.ui): the dictation dialog. It opens as a plain dialog holding
   the SDK's link line (the view tagged "textlink" that the app blanks). No microphone or engine is here: the words typed
   into its field (android:id/input) stand for speech, and its button (android:id/button1) closes it and hands them to
   the listener as one last result in the SDK's dictation JSON (sn, ls, ws -> cw -> w). */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONObject;

public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        setTitle("语音输入");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView link = new TextView(context);
        link.setTag("textlink");
        final EditText words = new EditText(context);
        words.setId(android.R.id.input);
        Button done = new Button(context);
        done.setId(android.R.id.button1);
        done.setText("说完了");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String said = words.getText().toString();
                words.setText("");
                dismiss();
                if (listener != null) {
                    listener.onResult(new RecognizerResult(result(said)), true);
                }
            }
        });
        content.addView(link);
        content.addView(words);
        content.addView(done);
        setContentView(content);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /** The SDK's dictation result for these words: sentence 1, the last (ls), one word with one candidate. */
    private static String result(String words) {
        return "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":"
                + JSONObject.quote(words) + "}]}]}";
    }
}
