/*
 * Shows the password-change form for the user named in the "username" intent extra, and wires its
 * back and submit buttons to separate listeners that each receive this activity. The two input
 * fields and the username are package-visible, so those listeners can read them. An empty username
 * is logged and the screen is closed.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * 修改密码页面 
 */
public class ChangePasswordActivity extends BaseActivity {
	/** 返回按钮 */
    private LinearLayout goBackButton;
    /** 修改密码按钮 */
    private LinearLayout changePasswordButton;
    /** 输入新密码框 */
    EditText newPasswordInput;
    /** 输入确认密码框 */
    EditText confirmPasswordInput;
    /** 用户名 */
    String username;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        username = getIntent().getStringExtra("username");
        if (StringUtils.isEmpty(username)) {
            LogUtil.error("非法操作.用户名非法.");
            finish();
        }
        initViews();
    }

    private void initViews() {
        // These casts assume the layout defines these ids with these widget types. A wrong type
        // throws ClassCastException here, and a missing id gives null, which fails at
        // setOnClickListener below.
        goBackButton = (LinearLayout) findViewById(R.id.btn_go_back);
        changePasswordButton = (LinearLayout) findViewById(R.id.btn_change_password);
        newPasswordInput = (EditText) findViewById(R.id.input_password1);
        confirmPasswordInput = (EditText) findViewById(R.id.input_password2);
        goBackButton.setOnClickListener(new ChangePasswordCancelClickListener(this));
        changePasswordButton.setOnClickListener(new ChangePasswordSubmitClickListener(this));
    }

}
