/*
 * Loads one article's detail, using a per-article cache entry. The constructor derives cacheKey
 * from the article id and obtains ObjectCache with the app context. submit() starts an
 * ArticleDetailThread, which either reuses the cached article or calls sendRequest().
 * ArticleDetailHandler then caches and delivers the result.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

/**
 * 文章详情
 */
public class ArticleDetailRequest extends BaseLoader {

    /**
     * 文章详情回调函数接口。
     */
    public interface ArticleDetailListener extends LoadListener {
        void onArticleDetailResult(Article article);
    }

    ArticleDetailListener  listener;
    String                 articleId;
    String                 cacheKey   = "article_cache_";

    public void setListener(ArticleDetailListener listener) {
        this.listener = listener;
    }

    public ArticleDetailRequest(AppContext appContext, String articleId) {
        super(appContext);
        this.handler = createHandler();
        this.articleId = articleId;
        // For example, article id "15" gives the key "article_cache_15", and a null id gives
        // "article_cache_null".
        this.cacheKey += articleId;
        // Called with the context here, before the thread and handler use the no-argument
        // getInstance().
        ObjectCache.getInstance(appContext);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected Handler createHandler() {
        if (handler == null) {
            handler = new ArticleDetailHandler(this);
        }
        return handler;
    }

    /**
     * 文章详情线程开启
     */
    @Override
    public void submit() {
        ArticleDetailThread thread = new ArticleDetailThread(this);
        thread.start();
    }

    /**
     * 获取文章详情请求发送到服务器
     */
    protected Article sendRequest() {
        // This default article is returned with an error message if fetching or parsing throws.
        Article article = new Article();
        String url = "https://$HOST$/?g=android&m=articles&a=get_article_detail";
        try {
            ArticleDetailParams params = new ArticleDetailParams(this);
            // Sent as a GET with query parameters, unlike the POST used by the other request
            // classes in this package.
            String rst = StringUtils.normalize(ApiClient2.getInstance().httpGetWithParams(url, params)).trim();
            article = (Article) parse(rst, Article.class);
        } catch (Exception e) {
            article.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }
        return article;
    }
}
