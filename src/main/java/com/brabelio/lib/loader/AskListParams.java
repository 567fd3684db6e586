package com.brabelio.lib.loader;

import com.brabelio.lib.net.ParamUtils;

import java.util.HashMap;

/**
 * The tag field of the loader is never sent.
 */
class AskListParams extends HashMap<String, String> {
	final AskListLoader loader;

	AskListParams(AskListLoader loader) {
		this.loader = loader;
		put("type_id", String.valueOf(loader.typeId));
		put("page", String.valueOf(loader.page));
		put("keyword", ParamUtils.toParamValue(loader.keyword));
		put("page_size", String.valueOf(loader.pageSize));
	}
}
