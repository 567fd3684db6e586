/*
 * Loads the "url" intent extra into a WebView and uses the "title" extra as the screen title when
 * it is not blank.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.AppUtil;

public class WebviewActivity extends com.brabelio.lib.ui.BaseActivity {

    //网页展示view
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webView);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        if(!com.brabelio.lib.util.StringUtils.isBlank(title)) {
            setTitleText(title);
        }
        if(com.brabelio.lib.util.StringUtils.isBlank(title)) {
            AppUtil.showToast(appContext, "未发现数据");
            finish();
        }
        webView.loadUrl(url);
        // A WebViewClient set on the view keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClientImpl(this));
    }


}
