/*
 * Hands a fetched article to the listener on the handler's thread. It first saves the article in
 * ObjectCache under the request's cache key, the same key ArticleDetailThread checks before
 * fetching.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.ObjectCache;

/**
 * 文章详情 Handler
 */
class ArticleDetailHandler extends Handler {
    final ArticleDetailRequest request;

    ArticleDetailHandler(ArticleDetailRequest spRequest) {
        super();
        request = spRequest;
    }

    @Override
    public void handleMessage(Message message) {
        if (request.listener == null) {
            return;
        }
        if (request.isStale(request.listener, message)) {
            return;
        }
        // Saving happens only when a listener exists and the message is current.
        ObjectCache.getInstance().saveObject((Article) message.obj, request.cacheKey);
        request.listener.onArticleDetailResult((Article) message.obj);
    }
}
