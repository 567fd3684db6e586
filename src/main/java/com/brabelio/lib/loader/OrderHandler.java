/*
 * Delivers OrderTask messages. When dispatch returns true the message is used up; otherwise
 * msg.obj is taken to be the created Order.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;
import com.brabelio.lib.bean.Order;

class OrderHandler extends Handler {
	final OrderTask owner;

	OrderHandler(OrderTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
			return;
		}
		owner.listener.onOrderResult((Order) msg.obj);
	}
}
