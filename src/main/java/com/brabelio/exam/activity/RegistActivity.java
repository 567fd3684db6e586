/*
 * Registration screen: onCreate binds the username, password and recommended-user fields, and
 * gives the submit and go-back buttons listeners built with this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;

public class RegistActivity extends BaseActivity {
    /**
     * Package-visible, like usernameInput, so the submit listener can read them.
     */
    EditText recommendedUserInput;
    EditText passwordInput;
    private LinearLayout goBackLayout;
    private LinearLayout submitLayout;
    EditText usernameInput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.regist);
        this.goBackLayout = (LinearLayout) findViewById(R.id.btn_reg_goback);
        this.submitLayout = (LinearLayout) findViewById(R.id.btn_reg_submit);
        this.usernameInput = (EditText) findViewById(R.id.input_username);
        this.passwordInput = (EditText) findViewById(R.id.input_password);
        this.recommendedUserInput = (EditText) findViewById(R.id.input_recommended_user);
        // Both listeners are attached only after every input field has been bound.
        this.goBackLayout.setOnClickListener(new RegistCancelListener(this));
        this.submitLayout.setOnClickListener(new RegistSubmitListener(this));
    }
}
