/*
 * Opens the URL from the "payUrl" intent extra in a WebView built in code, and shows a toast and
 * finishes when that URL is absent or empty. The WebView starts hidden while a loading indicator
 * is shown. Page events go to H5WebViewClient, which is given this activity. The lifecycle methods
 * pause and resume WebView timers, turn JavaScript off on stop and back on at resume, and destroy
 * the WebView on exit.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;

/**
 * h5页面
 *
 */
public class H5InterfaceActivity extends BaseActivity {

    private String payUrl;

    private WebView webView;

    private WebSettings webSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // If the intent or extra is missing, payUrl stays null, and TextUtils.isEmpty below treats
        // null and "" alike.
        if (intent != null && intent.hasExtra("payUrl")) {
            payUrl = intent.getStringExtra("payUrl");
        }

        // Built before the URL check, so the WebView exists even on the path that finishes at
        // once.
        initWebView();



        if (!TextUtils.isEmpty(payUrl)) {
            showLoading("安全检查中");
            webView.loadUrl(payUrl);
        } else {
            AppUtil.showToast(appContext, "支付失败，请联系我们解决此问题，或到官方网站下载最新版本。");
            finish();
        }

    }

    private void initWebView() {
        webView = new WebView(this);
        // Starts hidden; no method in this class makes it visible again.
        webView.setVisibility(View.GONE);
        setContentView(webView);
        configureSettings();
        configureClient();
    }

    protected void configureClient() {
        webView.setWebViewClient(new H5WebViewClient(this));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void configureSettings() {

        webSettings = webView.getSettings();

        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);


        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        // 开启WebView的缩放功能
        webSettings.setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // 允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
            webView.resumeTimers();
            webView.onResume();
        }
        if (webSettings != null) {
            // Turns JavaScript back on after onStop turned it off, so scripts run only while the
            // screen is in the foreground.
            webSettings.setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.removeAllViews();
                webView.destroy();
            } else {
                webView.removeAllViews();
                webView.destroy();
            }
            // Cleared after destroy so the null checks in other lifecycle methods skip the dead
            // view.
            webView = null;
        }
    }

}
