/*
 * Holds the query parameters for one coupon request: the loader's page number and page size as
 * decimal strings.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

@SuppressWarnings("serial")
class PageParams2 extends HashMap<String, String> {
	
	final CouponListLoader owner;
	PageParams2(CouponListLoader cl) {
		owner = cl;
		put("page_no", String.valueOf(owner.pageNo));
		put("page_size", String.valueOf(owner.pageSize));
	}
}
