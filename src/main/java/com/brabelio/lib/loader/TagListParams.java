/*
 * Builds the tag request parameters: page as a string and keyword passed through
 * ParamUtils.encode.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.net.ParamUtils;

import java.util.HashMap;

class TagListParams extends HashMap<String, String> {
	final QuestionTagListLoader owner;

	TagListParams(QuestionTagListLoader paramQuestionTagListLoader) {
		owner = paramQuestionTagListLoader;
		put("page", String.valueOf(owner.page));
		put("keyword", ParamUtils.encode(owner.keyword));
	}
}
