/*
 * Builds a login loader for the auto_login action. The constructor adds the user id, as decimal
 * text, and the password to the inherited params, and setCallback installs the progress listener.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.core.AppContext;

/**
 * Signs in again with the user id and password stored after the last login (user/auto_login).
 */
public class AutoLoginTask extends LoginLoader {

	public interface AutoLoginListener extends ProgressListener {
	}

	public AutoLoginTask(AppContext context, int userId, String password) {
		super(context, "auto_login");
		params.put("id", String.valueOf(userId));
		params.put("password", password);
	}

	public void setCallback(AutoLoginListener listener) {
		this.progressListener = listener;
	}
}
