/*
 * Resolves an article for the request. When forceRefresh is off and the cache holds the key, it
 * reports the cached article as status 1 with no network access. Otherwise it reports 0, fetches
 * through sendRequest(), and reports 1 with the article or -1 with an error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

/**
 * 文章详情线程
 */
class ArticleDetailThread extends Thread {

    final ArticleDetailRequest request;

    ArticleDetailThread(ArticleDetailRequest spRequest) {
        request = spRequest;
    }

    @Override
    public void run() {
        // 非强制刷新且已缓存时直接使用缓存
        if (!request.forceRefresh && ObjectCache.getInstance().isCached(request.cacheKey)) {
            Article user = (Article) ObjectCache.getInstance().loadObject(request.cacheKey);
            request.notifyStatus(1, user);
        } else {
            request.notifyStatus(0, "正在获取详情...");
            try {
                ApiClient2.init(request.context);
                Article article = request.sendRequest();
                // Fetched articles are not cached here; ArticleDetailHandler saves them when it
                // delivers them.
                if (request.checkResult(article)) {
                    request.notifyStatus(1, article);
                } else {
                    LogUtil.error("发现服务器返回的错误:" + article.getError_message());
                    request.notifyStatus(-1, article.getError_message());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                request.notifyStatus(-1, "系统运行异常");
            }
        }
    }
}
