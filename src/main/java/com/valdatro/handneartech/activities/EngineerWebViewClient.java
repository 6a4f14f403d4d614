/*
 * Drives the engineer detail web page. After a page finishes it turns image loading on, closes the
 * loading view and passes the activity's loaded flag to showNoContent. Each navigation is loaded
 * in the same WebView, with loaded set to false for the original detailUrl and true for any other
 * URL; a load error also sets it to true.
 */
package com.valdatro.handneartech.activities;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.handneartech.utils.LogUtil;

class EngineerWebViewClient extends WebViewClient {
    final EngineerDetailActivity activity;

    EngineerWebViewClient(EngineerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Images are switched on once a page has finished loading.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        if (activity.loadingView.isShowing()) {
            activity.loadingView.dismiss();
        }
        LogUtil.debugWithTag("EngineerDetailActivity", "--->onPageFinished: 被调用");
        activity.showNoContent(activity.loaded);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load rather than proceeding.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.debugWithTag("EngineerDetailActivity", "--->onReceivedError: 被调用");
        // On error, loaded becomes true; onPageFinished later hands this flag to showNoContent.
        activity.loaded = true;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.debugWithTag("EngineerDetailActivity", "--->shouldOverrideUrlLoading: 被调用" + " , originalUrl=" + activity.detailUrl + ", redirectUrl=" + url);
        // Loads the URL itself and returns true, so the WebView does not handle the navigation a
        // second time.
        view.loadUrl(url);
        if (activity.detailUrl.equals(url)) {
            activity.loaded = false;
        } else {
            activity.loaded = true;
        }
        return true;
    }
}
