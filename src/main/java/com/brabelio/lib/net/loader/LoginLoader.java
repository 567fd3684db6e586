/*
 * Overrides the three result hooks of the base login loader, whose simple name it shares and which
 * is therefore written fully qualified. onLoading goes to onStart, onFailure to onError and
 * onResult to onSuccess of the LoginListener, if one is set.
 */
package com.brabelio.lib.net.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

/**
 * The sign-in request of com.brabelio.lib.loader.LoginLoader for listeners of the common
 * onStart/onError shape.
 */
public class LoginLoader extends com.brabelio.lib.loader.LoginLoader {

	public interface LoginListener extends BaseLoader.LoadListener {
		public void onSuccess(UserInfo userInfo);
	}

	LoginListener listener;

	public LoginLoader(AppContext context, String action) {
		super(context, action);
	}

	public void setListener(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLoading(String message) {
		if (listener != null) {
			listener.onStart(message);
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
