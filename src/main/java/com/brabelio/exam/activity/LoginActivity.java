/*
 * Hosts the login fragment in a screen that closes itself once a user is signed in. A successful
 * login reported by the fragment ends the activity, and so does finding a current user when the
 * screen resumes.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brabelio.exam.R;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;

public class LoginActivity extends BaseActivity implements LoginFragment.LoginFragmentListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		// 使用登录的fragment实现page转换器
		if (savedInstanceState == null) {
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment loginFragment = LoginFragment.newInstance();
		transaction.add(R.id.login, loginFragment);

		// 调用该方法将事务提交
		transaction.commit();
		}
	}

	@Override
	public void onLoginSuccess(UserInfo user) {
		finish();
	}

	@Override
	public void onLoginDismissed() {
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error("LoginFragment onResume");
		UserInfo currentUserInfo = this.appContext.getCurrentUser();
		if (currentUserInfo != null) {
           finish();
		}
	}

}
