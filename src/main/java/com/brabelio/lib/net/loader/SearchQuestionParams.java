/*
 * Query parameters of the online search: keyword as given, plus search_method, page and page_size
 * turned into strings.
 */
package com.brabelio.lib.net.loader;

import java.util.HashMap;

class SearchQuestionParams extends HashMap<String, String> {
	final SearchQuestionLoader owner;

	SearchQuestionParams(SearchQuestionLoader owner) {
		super();
		this.owner = owner;
		put("keyword", owner.keyword);
		put("search_method", String.valueOf(owner.searchMethod));
		put("page", String.valueOf(owner.page));
		put("page_size", String.valueOf(owner.pageSize));
	}
}
