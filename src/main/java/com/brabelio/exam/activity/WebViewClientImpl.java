/*
 * Every navigation the page requests is loaded into the same WebView, and returning true tells the
 * WebView that the client handled it.
 */
package com.brabelio.exam.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links opened in the page inside the same WebView.
 */
class WebViewClientImpl extends WebViewClient {
    final WebviewActivity activity;

    WebViewClientImpl(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
