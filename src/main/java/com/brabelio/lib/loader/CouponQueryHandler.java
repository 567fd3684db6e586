/*
 * Handles CouponQueryLoader messages. It drops everything without a listener, passes what 0 and -1
 * to dispatch, and casts any other obj to Coupon for onCouponLoaded.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;
import com.brabelio.lib.bean.Coupon;

class CouponQueryHandler extends Handler {
	final CouponQueryLoader owner;

	CouponQueryHandler(CouponQueryLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
			return;
		}
		owner.listener.onCouponLoaded((Coupon) msg.obj);
	}
}
