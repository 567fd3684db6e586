/*
 * Handles CouponBindLoader messages. It drops everything without a listener, passes what 0 and -1
 * to dispatch, and casts any other obj to String for onSuccess.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class CouponBindHandler extends Handler {
	final CouponBindLoader owner;

	CouponBindHandler(CouponBindLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
			return;
		}
		owner.listener.onSuccess((String) msg.obj);
	}
}
