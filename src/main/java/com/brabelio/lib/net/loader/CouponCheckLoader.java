package com.brabelio.lib.net.loader;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.CouponQueryLoader;

/**
 * The coupon check under the name the pay screen uses; the work is done by CouponQueryLoader and
 * results go to a CouponQueryLoader.Callback.
 */
public class CouponCheckLoader extends CouponQueryLoader {

	public CouponCheckLoader(AppContext context, int couponId, int price) {
		super(context, couponId, price);
	}
}
