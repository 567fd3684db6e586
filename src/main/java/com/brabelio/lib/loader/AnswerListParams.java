/*
 * Post fields for the answer list: the ids string, and the category id as decimal text (for
 * example, 7 becomes "7").
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 获取问题答案与解析列表参数
 */
class AnswerListParams extends HashMap<String, String> {
	final AnswerListRequest request;

	AnswerListParams(AnswerListRequest spRequest) {
		super();
		request = spRequest;
		put("ids", request.ids);
		put("catId", String.valueOf(request.categoryId));
	}
}
