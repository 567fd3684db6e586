/*
 * Runs the login screen: it picks which sign-in options to show from config and sends the user to
 * the agreement screen while the agreement preference is 0. It also tries an automatic login from
 * stored credentials. Third-party sign-in goes out through FrameworkBroadcastReceiver and comes
 * back as a code in onLogin, which submits a LoginRequestTask. The host activity must implement
 * LoginFragmentListener. It is told about a logged-in user both from handleLoginResult and on
 * resume when one already exists.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.R;
import com.brabelio.exam.activity.AgreementActivity;
import com.brabelio.lib.loader.AutoLoginTask;
import com.brabelio.lib.loader.LoginRequestTask;
import com.brabelio.lib.loader.LoginTask;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.SettingUtil;
import com.brabelio.lib.util.StringUtils;

@SuppressLint({ "ValidFragment", "NewApi" })
public class LoginFragment extends BaseFragment implements FrameworkBroadcastReceiver.PayListener {

	// The host activity, cast in onAttach; used to report logins.
	LoginFragmentListener loginListener;
	private View rootView = null;

	private LinearLayout registButton;

	private LinearLayout submitButton;
	private LinearLayout wechatLoginButton;
	private LinearLayout qqLoginButton;
	private LinearLayout keyLoginLayout;
	private LinearLayout qqServiceLayout;
	private TextView agreementBottom;

	EditText usernameInput;
	EditText passwordInput;

	// Agreement preference value: 0 opens the agreement screen, -1 shows a refusal toast, and only
	// 1 lets isAgreementAccepted return true.
	private int agreementState = 0;

	// Set in onCreateView and later used to open the agreement screen, request WeChat login and
	// unregister the receiver in onStop.
	protected Activity hostActivity;

	@SuppressLint("NewApi")
	public final static Fragment newInstance() {
		return new LoginFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtil.error("LoginFragment onAttach");
		// Registers for framework broadcasts; the receiver is unregistered in onStop() using
		// hostActivity.
		FrameworkBroadcastReceiver.register(activity, this);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			loginListener = (LoginFragmentListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement LoginFragmentListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.error("LoginFragment onCreateView");
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.login, container, false);

		hostActivity = getActivity();

		registButton = rootView
				.findViewById(R.id.btn_login_regist);

		submitButton = rootView
				.findViewById(R.id.btn_login_submit);

		usernameInput = rootView.findViewById(R.id.input_username);
		passwordInput = rootView.findViewById(R.id.input_password);

		agreementBottom = rootView.findViewById(R.id.agreement_bottom);
		agreementBottom.setText(Html
				.fromHtml("登录或注册代表您同意本软件<font color=red>用户协议、隐私政策</font>，并授权使用您的个人帐号信息（如昵称、头像等）以便您统一管理"));

		qqLoginButton = rootView
				.findViewById(R.id.btn_qq_login);

		wechatLoginButton = rootView
				.findViewById(R.id.btn_wechat_login);

		keyLoginLayout = rootView
				.findViewById(R.id.layout_key_login);

		RelativeLayout wechatLayout = rootView
				.findViewById(R.id.layout_wechat_login);
		LinearLayout qqLayout = rootView
				.findViewById(R.id.layout_qq_login);

		// With the default "1", the WeChat option shows unless config stores something other than
		// "1".
		String open_wechat = ConfigDao.getOrDefault("open_wechat_login", "1");
		if (StringUtils.isEmpty(open_wechat) == false && open_wechat.equals("1")) {
			wechatLayout.setVisibility(View.VISIBLE);
		} else {
			wechatLayout.setVisibility(View.GONE);
		}
		String open_qq = ConfigDao.getOrDefault("open_qq_login", "1");
		if (StringUtils.isEmpty(open_qq) == false && open_qq.equals("1")) {
			qqLayout.setVisibility(View.VISIBLE);
		} else {
			qqLayout.setVisibility(View.GONE);
		}

		qqServiceLayout = rootView.findViewById(R.id.qq_service);

		// Concatenating with "" makes the setting a string; an id shorter than 4 characters hides
		// the QQ layout. This runs after the open_qq_login check, so its result is the one that
		// stays.
		String qqAppId = "" + SettingUtil.getValue(appContext, "QQ_OAUTH_APPID");
		if (qqAppId.length() < 4) {
			qqLayout.setVisibility(View.GONE);
		} else {
			qqLayout.setVisibility(View.VISIBLE);
		}

		bindClickListeners();

		// 自动登录
		autoLogin();
		return rootView;
	}

	// Only acts when no user is logged in. It needs a non-zero USER_ID, parsed from the stored
	// string with default "0", and a non-empty USER_PWD; otherwise nothing is submitted.
	private void autoLogin() {
		if (appContext.getLoginUser() == null) {
			int uid = StringUtils.toInt(ConfigDao.getOrDefault("USER_ID", "0"));
			String pwd = ConfigDao.getOrDefault("USER_PWD", "");

			if (uid != 0 && !StringUtils.isEmpty(pwd)) {
				AutoLoginTask loginTask = new AutoLoginTask(appContext, uid, pwd);
			    
				loginTask.setCallback(new AutoLoginCallback(this));
				loginTask.submit();
			}
		}
	}

	// Shows a toast chosen by VIP level, saves the user, tells the listener and then syncs user
	// data. Level 6 gets the golden-key welcome, and -6 (absolute value 6 but not 6) gets the
	// key-invalid warning. Any other level gets a success toast with the user id after 1000 ms.
	void handleLoginResult(UserInfo userInfo) {
		if (userInfo.getVip_level() == 6) {
			AppUtil.showToastWithImage(appContext, "欢迎您,尊贵的用户.",
					R.drawable.icon_golden_key);
		} else if (Math.abs(userInfo.getVip_level()) == 6) {
			AppUtil.showToastWithImage(appContext,
					"金钥匙失效(用户手机不匹配)", R.drawable.icon_toast_warning_white);
		} else {
			AppUtil.showToastDelayed(
					appContext,
					1000,
					"登录成功,用户ID:"
							+ userInfo.getId());
		}

		appContext.saveLoginUser(
				userInfo, true);

		if (loginListener != null) {
			loginListener.onLoginSuccess(userInfo);
		}

		((ExamContext) appContext).syncUserData();
	}

	// Needs onCreateView to have found the views first, since every field it uses is set there and
	// the find-password view is looked up from rootView.
	public void bindClickListeners() {
		agreementBottom.setOnClickListener(new AgreementClickListener(this));
		registButton.setOnClickListener(new RegisterClickListener(this));
		submitButton.setOnClickListener(new LoginSubmitClickListener(this));
		keyLoginLayout.setOnClickListener(new LoginByKeyClickListener(this));
		qqLoginButton.setOnClickListener(new QqLoginClickListener(this));
		wechatLoginButton.setOnClickListener(new WeChatLoginPromptClickListener(this));
		qqServiceLayout.setOnClickListener(new ServiceClickListener(this));

		TextView btnFindPassword = rootView
				.findViewById(R.id.btn_find_password);
		btnFindPassword.setOnClickListener(new ForgotPasswordClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Init Fragment level's variable(s)
		super.onCreate(savedInstanceState);
		LogUtil.error("LoginFragment onCreate");
	}

	@Override
	public void onStop() {
		super.onStop();
		FrameworkBroadcastReceiver.unregister(hostActivity);
	}

	// Rereads the agreement preference, keyed by the app code, and returns false with a toast
	// unless the stored value is exactly 1.
	final boolean isAgreementAccepted() {
		String prefName = "AGREE_XIEYI_" + appContext.getAppCode();
		agreementState = PrefsUtils.getInt(appContext, prefName, 0);

		if (agreementState != 1) {
			AppUtil.showToast(appContext, "用户协议未同意");
			return false;
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// 检查配置参数，如果未接受协议，则跳转到协议页
		final String prefName = "AGREE_XIEYI_" + appContext.getAppCode();
		// Read on every resume, so coming back from the agreement screen sees the new value.
		agreementState = PrefsUtils.getInt(appContext, prefName, 0);

		// 未协议
		if (agreementState == 0) {
			// Not answered yet: open the agreement screen and skip the logged-in check on this
			// resume.
			Intent intent = new Intent(hostActivity,
					AgreementActivity.class);
			hostActivity.startActivity(intent);
		} else {
			// 协议不同意
			if (agreementState == -1) {
				AppUtil.showToast(appContext, "协议未同意,无法登录！");
			}

			// 获取当前登录用户
			UserInfo userInfo = appContext.getLoginUser();

			// 如果已经登录
			if (loginListener != null && userInfo != null) {
				// Any other state, including -1, still reaches this check, so an already logged-in
				// user is passed straight to the host.
				loginListener.onLoginSuccess(userInfo);
			}

			LogUtil.error("LoginFragment onResume");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.error("LoginFragment onPause");
	}
		

	// Sends a WeChat login request through FrameworkBroadcastReceiver from the host activity.
	final void loginWithWechat() {
		FrameworkBroadcastReceiver.login(hostActivity, "wechat");
	}

	// Submits a LoginTask built on the current activity, with LoginResultCallback given this
	// fragment.
	final void requestLoginConfig() {
		LoginTask loginTask = new LoginTask(getActivity());
		loginTask.setCallback(new LoginResultCallback(this));
		loginTask.submit();
	}

	public interface LoginFragmentListener {
		void onLoginSuccess(UserInfo userInfo);
		void onLoginDismissed();
	}

	// Of the PayListener callbacks only onLogin does anything; the pay and share ones are empty.
	@Override
	public void onPaySuccess() {
	}

	@Override
	public void onShare() {
	}

	@Override
	public void onPayFailure(String error) {
	}

	// An empty or null code is ignored; otherwise it is sent in a LoginRequestTask whose result
	// goes to LoginCallback.
	@Override
	public void onLogin(String resultOrCode) {
		LogUtil.error("登录成功，CODE:" + resultOrCode);

		if (!StringUtils.isEmpty(resultOrCode)) {
			LoginRequestTask loginRequestTask = new LoginRequestTask(appContext,
					resultOrCode);
			loginRequestTask.setCallback(new LoginCallback(this));
			loginRequestTask.submit();
		}
	}
}
