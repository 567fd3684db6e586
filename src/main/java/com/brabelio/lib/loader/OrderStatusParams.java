/*
 * Query parameters for the status lookup: only the owner's order_id.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class OrderStatusParams extends HashMap<String, String> {
	final OrderStatusRequest owner;

	OrderStatusParams(OrderStatusRequest owner) {
		super();
		this.owner = owner;
		put("order_id", owner.orderId);
	}
}
