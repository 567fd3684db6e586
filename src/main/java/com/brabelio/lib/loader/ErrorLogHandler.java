/*
 * Routes ErrorLogRequest messages without using dispatch. what 0 goes to onMessage, -1 to
 * onFailure, and any other what to onSuccess with obj cast to Simple; without a listener
 * everything is dropped.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;
import com.brabelio.lib.bean.Simple;

class ErrorLogHandler extends Handler {
	final ErrorLogRequest owner;

	ErrorLogHandler(ErrorLogRequest owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null) {
			return;
		}
		if (msg.what == 0) {
			owner.listener.onMessage((String) msg.obj);
		} else if (msg.what == -1) {
			owner.listener.onFailure((String) msg.obj);
		} else {
			owner.listener.onSuccess((Simple) msg.obj);
		}
	}
}
