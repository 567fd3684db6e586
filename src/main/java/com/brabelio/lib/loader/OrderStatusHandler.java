/*
 * Routes OrderStatusRequest messages: if dispatch does not use up the message, its obj is the
 * status string passed to onOrderStatus.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class OrderStatusHandler extends Handler {
	final OrderStatusRequest owner;

	OrderStatusHandler(OrderStatusRequest owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
			return;
		}
		owner.listener.onOrderStatus((String) msg.obj);
	}
}
