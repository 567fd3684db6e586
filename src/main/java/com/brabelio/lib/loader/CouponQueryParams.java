/*
 * Request map with coupon_id and price written as decimal text, so 7 and 1990 become "7" and
 * "1990".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CouponQueryParams extends HashMap<String, String> {
	final CouponQueryLoader owner;

	CouponQueryParams(CouponQueryLoader owner) {
		super();
		this.owner = owner;
		put("coupon_id", String.valueOf(owner.couponId));
		put("price", String.valueOf(owner.price));
	}
}
