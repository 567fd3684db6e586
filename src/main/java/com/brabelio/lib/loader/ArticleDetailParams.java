/*
 * Query parameters for the article detail GET: only id, built via String.valueOf, so a null id is
 * sent as "null".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 文章详情请求参数
 */
class ArticleDetailParams extends HashMap<String, String> {
	final ArticleDetailRequest request;

	ArticleDetailParams(ArticleDetailRequest spRequest) {
		super();
		request = spRequest;
		put("id", String.valueOf(request.articleId));
	}
}
