/*
 * Presents a form for turning on account protection with a real name, phone number and
 * verification code, and switches it between a locked, filled-in view and an editable form.
 * onCreate requires a logged-in user. When the stored user already has both a real name and a
 * phone, it fills and locks the fields. Button clicks go to listener classes built with this
 * activity, which can call back into submitProtect, showProtectedInfo and showEditableForm. Those
 * methods use the view fields bound in onCreate, so they must run only after it has finished.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.net.loader.ProtectLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

public class ProtectActivity extends BaseActivity {
    Button codeButton;
    EditText phoneInput;
    private LinearLayout codeLayout;
    /**
     * Created with the activity, before onCreate runs; a 60000 ms span with 1000 ms ticks gives 60
     * ticks.
     */
    CountDownTimer codeCountDownTimer = new ProtectCodeCountdownTimer(this, 60000L, 1000L);
    private EditText codeInput;
    private TextView changePhoneView;
    private EditText trueNameInput;
    private TextView goBackText;
    private LinearLayout protectSubmitLayout;
    private LinearLayout protectGoBackLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_protect);
        // Checked before any view is looked up. With no logged-in user the activity shows a toast,
        // finishes and returns, so every view field stays null and no listener is attached.
        if (app.getUserInfo() == null) {
            AppUtil.showToast(app, "请先登录");
            finish();
            return;
        }
        this.protectSubmitLayout = (LinearLayout) findViewById(R.id.btn_protect_submit);
        this.protectGoBackLayout = (LinearLayout) findViewById(R.id.btn_protect_goback);
        this.codeLayout = (LinearLayout) findViewById(R.id.layout_code);
        this.changePhoneView = (TextView) findViewById(R.id.change_phone);
        this.codeButton = (Button) findViewById(R.id.btn_code);
        this.trueNameInput = (EditText) findViewById(R.id.input_truename);
        this.phoneInput = (EditText) findViewById(R.id.input_phone);
        this.codeInput = (EditText) findViewById(R.id.input_code);
        this.goBackText = (TextView) findViewById(R.id.btn_protect_goback_text);
        // Both the real name and the phone must be non-empty to show the locked state; if either
        // is empty the form stays editable.
        if (!StringUtils.isEmpty(app.getUserInfo().getTrueName()) && !StringUtils.isEmpty(app.getUserInfo().getPhone())) {
            showProtectedInfo();
        }
        this.codeButton.setOnClickListener(new ProtectSendCodeClickListener(this));
        this.protectSubmitLayout.setOnClickListener(new ProtectStepClickListener(this));
        this.protectGoBackLayout.setOnClickListener(new ProtectCloseClickListener(this));
        this.changePhoneView.setOnClickListener(new ProtectNextClickListener(this));
    }

    final void submitProtect() {
        // Reads the three inputs as they are at submit time and does no checks here, so empty
        // fields are sent as empty strings.
        ProtectLoader protectLoader = new ProtectLoader(app, this.trueNameInput.getText().toString(), this.phoneInput.getText().toString(), this.codeInput.getText().toString());
        protectLoader.setListener(new ProtectUserInfoCallback(this));
        protectLoader.submit();
    }

    /**
     * Fills and disables every input, and hides the code row and the submit button, which leaves
     * the go-back button as the only action; its label changes to match.
     */
    final void showProtectedInfo() {
        UserInfo userInfo = app.getUserInfo();
        this.trueNameInput.setText(userInfo.getTrueName());
        this.phoneInput.setText(userInfo.getPhone());
        this.trueNameInput.setEnabled(false);
        this.phoneInput.setEnabled(false);
        this.codeInput.setEnabled(false);
        this.codeButton.setEnabled(false);
        this.codeLayout.setVisibility(8);
        this.protectSubmitLayout.setVisibility(8);
        this.goBackText.setText("已开启　-　返回");
    }

    /**
     * Reverses showProtectedInfo, but clears the name and phone instead of keeping them; the code
     * field keeps any text it already had.
     */
    final void showEditableForm() {
        this.trueNameInput.setText("");
        this.phoneInput.setText("");
        this.trueNameInput.setEnabled(true);
        this.phoneInput.setEnabled(true);
        this.codeInput.setEnabled(true);
        this.codeButton.setEnabled(true);
        this.codeLayout.setVisibility(0);
        this.protectSubmitLayout.setVisibility(0);
        this.goBackText.setText("返回");
    }
}
