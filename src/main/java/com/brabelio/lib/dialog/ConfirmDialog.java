/*
 * Modal confirmation dialog with a title, a message and left and right buttons, which reports
 * choices to one Callback. Instances come from create or the public constructor. The setters then
 * fill views that the constructor finds once, and each setter ignores null so the layout's
 * defaults remain. Clicks map to codes 0 (left), 1 (right) and 2 (message). Both buttons also
 * close the dialog, and every dismiss reports onDismiss before the window closes.
 */
package com.brabelio.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.lib.util.AppUtil;
import com.brabelio.library.R;

/**
 * 确认对话框，包含标题、消息和左右两个按钮
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * create overwrites this with each new dialog it builds.
     */
    private static ConfirmDialog sInstance;
    private Button leftButton;
    private Button rightButton;
    private TextView messageView;
    private TextView titleView;
    private Callback listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.FullScreenDialogAct);
        this.context = context;
        // A fully transparent window background leaves only the layout's own drawing visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_confirm);
        this.findViews();
        this.bindListeners();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.dialog_generic_htv_title);
        leftButton = (Button) findViewById(R.id.dialog_confirm_btn_button_left);
        rightButton = (Button) findViewById(R.id.dialog_confirm_btn_button_right);
        messageView = (TextView) findViewById(R.id.dialog_confirm_info);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Registering the message view lets onClick see taps on the text itself.
        messageView.setOnClickListener(this);

    }

    public static ConfirmDialog create(Context context) {
        sInstance = new ConfirmDialog(context);
        sInstance.setCancelable(true);
        sInstance.setCanceledOnTouchOutside(true);
        return sInstance;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(CharSequence message) {
        if (message != null) {
            // The message goes through AppUtil.setHtmlText instead of plain setText.
            AppUtil.setHtmlText(messageView, message.toString());
        }
    }

    public void setMessageSize(int sizePX) {
        // The value is applied in sp units, so it scales with the user's font-size setting.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePX);
    }

    public void setLeftButtonText(CharSequence text) {
        if (text != null) {
            leftButton.setText(text);
        }
    }

    public void setRightButtonText(CharSequence text) {
        if (text != null) {
            rightButton.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_confirm_btn_button_left) {
            if (listener != null) {
                listener.onButtonClick(0);
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_confirm_btn_button_right) {
            if (listener != null) {
                listener.onButtonClick(1);
            }
            dismiss();
        } else {
            // A tap on the message reports 2 but leaves the dialog open.
            if (listener != null) {
                listener.onButtonClick(2);
            }

        }
    }

    @Override
    public void dismiss() {
        // This runs before super.dismiss, so for a button tap the listener gets onButtonClick
        // first, then onDismiss.
        if (listener != null) {
            listener.onDismiss();
        }
        super.dismiss();
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
        /**
         * 按钮被点击
         *
         * @param which 如果为2，表示点击了消息文本
         */
        void onButtonClick(int which);

        /**
         * dialog关闭了
         */
        void onDismiss();


    }

}
