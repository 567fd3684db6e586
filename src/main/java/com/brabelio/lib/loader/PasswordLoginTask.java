package com.brabelio.lib.loader;

import android.content.Context;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;

/**
 * Signs in with user name and password (user/login).
 */
public class PasswordLoginTask extends LoginLoader {

	public interface PasswordLoginListener {
		public void onProgress(String message);

		public void onError(String message);

		public void onSuccess(UserInfo userInfo);
	}

	PasswordLoginListener listener;

	public PasswordLoginTask(Context context, String username, String password) {
		super((AppContext) context.getApplicationContext(), "login");
		params.put("username", username);
		params.put("password", password);
	}

	public void setListener(PasswordLoginListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLoading(String message) {
		if (listener != null) {
			listener.onProgress(message);
		}
	}

	@Override
	protected void onFailure(String message) {
		if (listener != null) {
			listener.onError(message);
		}
	}

	@Override
	protected void onResult(UserInfo userInfo) {
		if (listener != null) {
			listener.onSuccess(userInfo);
		}
	}
}
