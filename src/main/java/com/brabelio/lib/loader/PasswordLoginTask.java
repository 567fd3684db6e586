/*
 * Sign-in with username and password: the constructor puts both into the inherited params, and
 * they are posted to the login action.
 */
package com.brabelio.lib.loader;

import android.content.Context;

import com.brabelio.lib.core.AppContext;

/**
 * Signs in with user name and password (user/login).
 */
public class PasswordLoginTask extends LoginLoader {

	public interface PasswordLoginListener extends ProgressListener {
	}

	public PasswordLoginTask(Context context, String username, String password) {
		super((AppContext) context.getApplicationContext(), "login");
		params.put("username", username);
		params.put("password", password);
	}

	/**
	 * Sets only the ProgressListener; the inherited setListener(Callback) is a separate overload.
	 */
	public void setListener(PasswordLoginListener listener) {
		this.progressListener = listener;
	}
}
