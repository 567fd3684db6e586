/*
 * Subclasses choose the action and fill params in their constructors. submit then runs login on a
 * RequestThread, and LoginHandler brings the outcome back to onLoading, onFailure or onResult.
 * Each of these notifies the Callback and the ProgressListener, both of them when both are set.
 * login and the three hooks can be overridden, as LoginTask does.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Common request of every way to sign in (password, stored password, phone code, WeChat, QQ),
 * to register and to protect the account: posts the subclass's parameters to user/&lt;action&gt;
 * and delivers the UserInfo the server returns to its Callback or ProgressListener.
 */
public class LoginLoader extends BaseLoader {

	public interface Callback {
		public void onLoading(String message);

		public void onError(String message);

		public void onSuccess(UserInfo userInfo);
	}

	/**
	 * The shape shared by the listeners of AutoLoginTask, PasswordLoginTask, LoginRequestTask
	 * and LoginTask, which report progress with onProgress.
	 */
	public interface ProgressListener {
		public void onProgress(String message);

		public void onError(String message);

		public void onSuccess(UserInfo userInfo);
	}

	Callback callback;
	ProgressListener progressListener;
	String action;
	/**
	 * Read when submit builds the RequestThread. When it is true and no user is signed in, the
	 * request fails with a sign-in prompt before anything is sent.
	 */
	protected boolean needLogin = false;
	/**
	 * Sent as the POST body. Subclass constructors fill it, and a later put with the same key
	 * replaces the earlier value.
	 */
	protected HashMap<String, String> params = new HashMap<String, String>();

	public LoginLoader(AppContext context, String action) {
		super(context);
		this.handler = createHandler();
		this.action = action;
	}

	/**
	 * Same effect as setCallback: both replace the single Callback.
	 */
	public void setListener(Callback callback) {
		this.callback = callback;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new LoginHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在登录...", needLogin) {
			@Override
			protected Object request() {
				// Calls the overridable login, so a subclass can return a result without posting.
				return login();
			}
		}.start();
	}

	protected void onLoading(String message) {
		if (callback != null) {
			callback.onLoading(message);
		}
		if (progressListener != null) {
			progressListener.onProgress(message);
		}
	}

	protected void onFailure(String message) {
		if (callback != null) {
			callback.onError(message);
		}
		if (progressListener != null) {
			progressListener.onError(message);
		}
	}

	protected void onResult(UserInfo userInfo) {
		if (callback != null) {
			callback.onSuccess(userInfo);
		}
		if (progressListener != null) {
			progressListener.onSuccess(userInfo);
		}
	}

	protected UserInfo login() {
		// The action goes in as it is: "login" gives a URL ending in &a=login.
		String url = "https://$HOST$/?g=android&m=user&a=" + action;
		return (UserInfo) fetchPost(url, params, UserInfo.class);
	}
}
