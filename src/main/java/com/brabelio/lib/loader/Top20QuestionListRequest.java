/*
 * Reuses the tag-question request and swaps the action and id parameter name after super has run.
 * This works because both are read only when the request is built.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.core.AppContext;

/**
 * One page of the most-missed questions of a category (questions/get_top20), delivered like
 * the tag questions.
 */
public class Top20QuestionListRequest extends TagQuestionListRequest {

	public Top20QuestionListRequest(AppContext context, int catId, int page, int pageSize) {
		super(context, catId, page, pageSize);
		this.action = "get_top20";
		this.idName = "catId";
	}
}
