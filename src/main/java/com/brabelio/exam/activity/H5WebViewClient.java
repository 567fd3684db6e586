/*
 * WebViewClient for H5InterfaceActivity that hands payment and messaging app schemes to external
 * apps instead of loading them in the page. A matching URL is opened with an ACTION_VIEW intent,
 * and the activity finishes whether or not an app handles it. Other URLs get the default WebView
 * handling, and load errors are only logged.
 */
package com.brabelio.exam.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brabelio.lib.util.LogUtil;

class H5WebViewClient extends WebViewClient
{
    final H5InterfaceActivity activity;

    H5WebViewClient(H5InterfaceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The "qq" prefix has no colon, so any URL whose text starts with those two letters
        // matches, for example a scheme like "qqwallet:".
        if (url.startsWith("weixin:") || url.startsWith("alipayqr:")
                || url.startsWith("alipays:") || url.startsWith("qq")
                || url.startsWith("mqqapi:")) {
            try {
                // Progress is dismissed before launching because the activity finishes right
                // after.
                activity.dismissProgress();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                activity.finish();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            // Returning true tells the WebView the URL was handled, so it never tries to load
            // these schemes itself, in both the launched and the missing-app case.
            return true;
        }
        return super.shouldOverrideUrlLoading(view,url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view,int errorCode, String description, String failingUrl){
        super.onReceivedError(view,errorCode, description, failingUrl);
        LogUtil.error("-------------errorCode1--------------" + errorCode);
    }
}
