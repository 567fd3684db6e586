package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * Only refresh_count is sent.
 */
class CategoryListParams extends HashMap<String, String> {
	final CategoryListLoader loader;

	CategoryListParams(CategoryListLoader loader) {
		this.loader = loader;
		put("refresh_count", String.valueOf(loader.refreshCount));
	}
}
