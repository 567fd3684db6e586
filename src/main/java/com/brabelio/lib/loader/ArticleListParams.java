package com.brabelio.lib.loader;

import com.brabelio.lib.net.ParamUtils;

import java.util.HashMap;

/**
 * Request parameters built from the loader at construction time; later loader changes are not
 * reflected.
 */
class ArticleListParams extends HashMap<String, String> {
	final ArticleListLoader loader;

	ArticleListParams(ArticleListLoader loader) {
		this.loader = loader;
		put("catId", String.valueOf(loader.cateId));
		put("page", String.valueOf(loader.page));
		// Keyword and tag pass through toParamValue, while the numeric fields are only converted
		// to strings.
		put("keyword", ParamUtils.toParamValue(loader.keyword));
		put("tag", ParamUtils.toParamValue(loader.tag));
	}
}
