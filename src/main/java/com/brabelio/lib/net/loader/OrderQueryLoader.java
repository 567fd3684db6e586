package com.brabelio.lib.net.loader;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.CouponBindLoader;

/**
 * The coupon-code bind under the name the pay screen uses; the work is done by CouponBindLoader
 * and results go to a CouponBindLoader.Callback.
 */
public class OrderQueryLoader extends CouponBindLoader {

	public OrderQueryLoader(AppContext context, String code) {
		super(context, code);
	}
}
