/*
 * POST body for order creation, filled from OrderTask's fields when it is built. A null orderExtra
 * is sent as an empty string, and couponId as decimal text.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class OrderParams extends HashMap<String, String> {
	final OrderTask owner;

	OrderParams(OrderTask owner) {
		super();
		this.owner = owner;
		put("model", owner.model);
		put("order_extra", owner.orderExtra == null ? "" : owner.orderExtra);
		put("coupon_id", String.valueOf(owner.couponId));
		put("pay_type", owner.payType);
	}
}
