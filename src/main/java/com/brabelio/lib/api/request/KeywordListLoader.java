/*
 * Thin adapter over QuestionTagListLoader: setCallback forwards to setListener. setForceRefresh
 * writes the inherited forceRefresh field directly, so it can change after construction.
 */
package com.brabelio.lib.api.request;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.QuestionTagListLoader;

/**
 * The keyword (question tag) list under the name the keyword screen uses; the work is done by
 * QuestionTagListLoader.
 */
public class KeywordListLoader extends QuestionTagListLoader {

	public KeywordListLoader(AppContext context, int catId, int page, boolean refresh) {
		super(context, catId, page, refresh);
	}

	public void setCallback(TagListCallback callback) {
		setListener(callback);
	}

	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}
}
