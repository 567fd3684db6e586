/*
 * Builds the ranking query parameters from the loader's practiceType, page and catId, with
 * page_size fixed at 100. For example, type 1, page 0 and category 7 give practice_type=1, page=0
 * and cate_id=7.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class RankingListParams extends HashMap<String, String> {
	final RankingListLoader owner;

	RankingListParams(RankingListLoader paramRankingListLoader) {
		owner = paramRankingListLoader;
		put("practice_type", String.valueOf(owner.practiceType));
		put("page", String.valueOf(owner.page));
		put("cate_id", String.valueOf(owner.catId));
		put("page_size", String.valueOf(100));
	}
}
