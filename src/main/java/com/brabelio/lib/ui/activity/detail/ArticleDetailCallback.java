/*
 * Connects an article-detail request to its page. Start shows the dialog with the request's
 * message, and an error hides it and toasts the message. A result hides it and redraws title and
 * body. A null article only hides the dialog, so the title shown earlier stays.
 */
package com.brabelio.lib.ui.activity.detail;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.loader.ArticleDetailRequest;
import com.brabelio.lib.util.AppUtil;

/**
 * 文章正文的加载结果
 */
class ArticleDetailCallback implements ArticleDetailRequest.ArticleDetailListener {
	final NewsDetailsActivity activity;

	ArticleDetailCallback(NewsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String message) {
		activity.showProgress(message);
	}

	@Override
	public void onError(String message) {
		activity.hideProgress();
		AppUtil.showToast(activity.app, message);
	}

	@Override
	public void onArticleDetailResult(Article article) {
		activity.hideProgress();
		if (article != null) {
			activity.showArticle(article);
		}
	}
}
