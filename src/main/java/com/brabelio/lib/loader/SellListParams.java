/*
 * Builds the sale-list query parameters page_no and page_size, copied as strings from the loader
 * when the map is built.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SellListParams extends HashMap<String, String> {
	final SellListLoader owner;

	SellListParams(SellListLoader paramSellListLoader) {
		owner = paramSellListLoader;
		put("page_no", String.valueOf(owner.pageNo));
		put("page_size", String.valueOf(owner.pageSize));
	}
}
