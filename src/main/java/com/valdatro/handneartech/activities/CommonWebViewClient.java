/*
 * Web client for CommonWebViewActivity that shows its tvLoading view while a page loads, hides it
 * when the page is done, and decides where each clicked link opens.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;
    final WebSettings settings;

    CommonWebViewClient(CommonWebViewActivity activity,WebSettings settings) {
        this.activity=activity;
        this.settings=settings;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.tvLoading.setVisibility(View.GONE);
        // Network images are unblocked only after the page finishes.
        settings.setBlockNetworkImage(false);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        activity.tvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Each SSL error cancels the request, so that page does not load.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            // Any URL not starting with http (a prefix that also covers https), for example
            // tel:123, goes to an ACTION_VIEW intent. If parsing or startActivity throws,
            // returning false hands the URL back to the WebView.
            if (!url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception exception) {
            return false;
        }
        // http and https links load inside this same WebView.
        webView.loadUrl(url);
        return true;
    }
}
