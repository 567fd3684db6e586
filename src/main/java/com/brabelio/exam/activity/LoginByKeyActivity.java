/*
 * Signs a user in with a phone number and a verification code. onCreate binds the layout views and
 * gives click listeners for sending the code, submitting and closing a reference to this activity.
 * loginWithCode builds a loader from both inputs and passes its result to a callback that also
 * holds this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.net.loader.LoginByKeyLoader;
import com.brabelio.lib.ui.BaseActivity;

public class LoginByKeyActivity extends BaseActivity {

	private LinearLayout submitButton;
	private LinearLayout goBackButton;
	Button sendCodeButton;
	EditText phoneInput;
	private EditText codeInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_by_key);

		submitButton = (LinearLayout) findViewById(R.id.btn_protect_submit);
		goBackButton = (LinearLayout) findViewById(R.id.btn_protect_goback);
		sendCodeButton = (Button) findViewById(R.id.btn_code);
		phoneInput = (EditText) findViewById(R.id.input_phone);
		codeInput = (EditText) findViewById(R.id.input_code);
		sendCodeButton.setOnClickListener(new LoginByKeySendCodeClickListener(this));
		submitButton.setOnClickListener(new LoginByKeyRetryClickListener(this));
		goBackButton.setOnClickListener(new LoginByKeyCloseClickListener(this));
	}

	/**
	 * 用校验码来登录
	 */
	final void loginWithCode() {
		// The text is read when this method runs, so the values in the fields at that moment are
		// what is submitted.
		LoginByKeyLoader loginByKey = new LoginByKeyLoader(this.appContext, phoneInput.getText().toString(),
				codeInput.getText().toString());
		loginByKey.setListener(new LoginByKeyLoginCallback(this));

		loginByKey.submit();
	}

	/**
	 * Created as a field initializer, so it exists from construction on: 60000 ms in total at 1000
	 * ms per tick, which gives about 60 ticks.
	 */
	CountDownTimer countDownTimer = new LoginByKeyCountDownTimer(this, 60000, 1000);

}
