/*
 * Turns any PasswordChangeLoader message that dispatch does not use up into onSuccess; the server
 * reply itself is not passed on.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class PasswordChangeHandler extends Handler {
	final PasswordChangeLoader owner;

	PasswordChangeHandler(PasswordChangeLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
			return;
		}
		owner.listener.onSuccess();
	}
}
