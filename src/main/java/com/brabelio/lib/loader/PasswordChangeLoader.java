/*
 * Submits a password change. submit runs changePassword on a RequestThread with no sign-in check,
 * posts the username and password through PasswordChangeParams, and the handler reports success
 * with no payload.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Sets a new password for the given user name; the caller logs in again afterwards.
 */
public class PasswordChangeLoader extends BaseLoader {

	public interface Callback extends LoadListener {
		public void onSuccess();
	}

	Callback listener;
	String username;
	String password;

	public PasswordChangeLoader(AppContext context, String username, String password) {
		super(context);
		this.handler = createHandler();
		this.username = username;
		this.password = password;
	}

	public void setListener(Callback listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new PasswordChangeHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		// needLogin is false, so the request is sent even when no user is signed in.
		new RequestThread(this, "正在修改密码...", false) {
			@Override
			protected Object request() {
				return changePassword();
			}
		}.start();
	}

	protected Simple changePassword() {
		// Built from the current username and password fields each time it is called.
		HashMap<String, String> params = new PasswordChangeParams(this);
		String url = "https://$HOST$/?g=android&m=user&a=change_password";
		return (Simple) fetchPost(url, params, Simple.class);
	}
}
