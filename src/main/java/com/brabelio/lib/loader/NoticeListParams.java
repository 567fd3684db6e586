/*
 * Builds the notice request with the loader's page field as the page parameter.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class NoticeListParams extends HashMap<String, String> {

	final NoticeListLoader owner;

	NoticeListParams(NoticeListLoader nll) {
		owner = nll;
		put("page", String.valueOf(owner.page));
	}

}
