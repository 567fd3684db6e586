package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;

/**
 * Signs in again with the user id and password stored after the last login (user/auto_login).
 */
public class AutoLoginTask extends LoginLoader {

	public interface AutoLoginListener {
		public void onProgress(String message);

		public void onError(String message);

		public void onSuccess(UserInfo userInfo);
	}

	AutoLoginListener listener;

	public AutoLoginTask(AppContext context, int userId, String password) {
		super(context, "auto_login");
		params.put("id", String.valueOf(userId));
		params.put("password", password);
	}

	public void setListener(AutoLoginListener listener) {
		this.listener = listener;
	}

	public void setCallback(AutoLoginListener listener) {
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
