/*
 * Sends LoginLoader messages to its hooks on the handler's thread: 0 goes to onLoading, -1 to
 * onFailure, and any other code to onResult with the UserInfo.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class LoginHandler extends Handler {
	final LoginLoader owner;

	LoginHandler(LoginLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			owner.onLoading((String) msg.obj);
		} else if (msg.what == -1) {
			owner.onFailure((String) msg.obj);
		} else {
			owner.onResult((UserInfo) msg.obj);
		}
	}
}
