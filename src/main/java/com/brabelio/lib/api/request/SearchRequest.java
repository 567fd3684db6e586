package com.brabelio.lib.api.request;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.net.loader.SearchQuestionLoader;

/**
 * The question search under the name the search screen uses; the work is done by
 * SearchQuestionLoader and results go to a SearchQuestionLoader.Callback.
 */
public class SearchRequest extends SearchQuestionLoader {

	public SearchRequest(AppContext context, String keyword, int searchMethod, int page, int pageSize) {
		super(context, keyword, searchMethod, page, pageSize);
	}
}
