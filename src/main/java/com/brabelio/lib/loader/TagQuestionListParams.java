/*
 * Query parameters: the id under the owner's idName (tag_id or catId), plus page and page_size as
 * decimal text.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class TagQuestionListParams extends HashMap<String, String> {
	final TagQuestionListRequest owner;

	TagQuestionListParams(TagQuestionListRequest owner) {
		super();
		this.owner = owner;
		put(owner.idName, String.valueOf(owner.id));
		put("page", String.valueOf(owner.page));
		put("page_size", String.valueOf(owner.pageSize));
	}
}
