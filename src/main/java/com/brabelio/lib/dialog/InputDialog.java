/*
 * Modal dialog that asks for one line of text, with a title, HTML help text, and cancel and
 * confirm buttons. The constructor is private, so create is the way to obtain one. Setters then
 * fill views that the constructor finds once, and they ignore null. Either button reports to the
 * Callback and then closes the dialog, and every dismiss calls onDismiss first. A confirm
 * therefore yields onConfirm with the typed text, followed by onDismiss.
 */
package com.brabelio.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.library.R;

/**
 * 用户交互输入对话框，可选择输入介绍文字
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private static InputDialog sInstance;
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private EditText inputView;
    private TextView helpView;
    private Callback listener;

    private InputDialog(Context context) {
        super(context, R.style.FullScreenDialogAct);
        this.context = context;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_input);
        this.findViews();
        this.bindListeners();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.dialog_generic_htv_title);
        leftButton = (Button) findViewById(R.id.dialog_input_btn_button_left);
        rightButton = (Button) findViewById(R.id.dialog_input_btn_button_right);
        helpView = (TextView) findViewById(R.id.dialog_input_help);
        inputView = (EditText) findViewById(R.id.dialog_input_value);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

    }

    public static InputDialog create(Context context) {
        sInstance = new InputDialog(context);
        sInstance.setCancelable(true);
        sInstance.setCanceledOnTouchOutside(true);
        return sInstance;
    }

    public void setInputType(int type) {
        // Takes an InputType flag combination, for example TYPE_CLASS_NUMBER for digits only.
        inputView.setInputType(type);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setInputText(CharSequence text) {
        if (text != null) {
            inputView.setText(text);
        }
    }

    public void setHelp(CharSequence text) {
        if (text != null) {
            // Html.fromHtml turns tags such as <b> into styled text, so the help line shows
            // formatting rather than raw markup.
            helpView.setText(Html.fromHtml(text.toString()));
        }
    }


    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so one of these branches matches on each click.
        if (v.getId() == R.id.dialog_input_btn_button_left) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.dialog_input_btn_button_right) {
            if (listener != null) {
                // The text is read at click time, before dismiss, and may be empty.
                listener.onConfirm(inputView.getText().toString());
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // A button tap reaches here after onConfirm or onCancel, so the listener sees the choice
        // before the close.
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
         * 确认按钮被点击
         */
        void onConfirm(String value);

        /**
         * 取消按钮被点击
         */
        void onCancel();

        /**
         * dialog关闭了
         */
        void onDismiss();
    }

}
