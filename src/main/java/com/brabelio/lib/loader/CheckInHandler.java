/*
 * Handles CheckInLoader messages. It drops everything without a listener, passes what 0 and -1 to
 * dispatch, and casts any other obj to a Message bean for onResult.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class CheckInHandler extends Handler {
	final CheckInLoader owner;

	CheckInHandler(CheckInLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
			return;
		}
		owner.listener.onResult((com.brabelio.lib.bean.Message) msg.obj);
	}
}
