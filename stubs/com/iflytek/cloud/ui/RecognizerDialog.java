/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud.ui): the dictation dialog. It opens as a plain dialog holding
   the SDK's link line (the view tagged "textlink" that the app blanks); with no microphone or engine here it gives no
   recognition result of its own. */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;

public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        setTitle("语音输入");
        TextView link = new TextView(context);
        link.setTag("textlink");
        setContentView(link);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
