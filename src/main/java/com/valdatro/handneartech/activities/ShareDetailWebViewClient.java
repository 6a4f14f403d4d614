/*
 * Web view client for the share detail page that keeps link navigation inside the same WebView and
 * reports to the activity whether the page loaded. loadFailed is cleared when a page starts, set
 * by onReceivedError and read in onPageFinished, so the no-content state shown at finish reflects
 * errors from that load. Both the finish and error callbacks close the loading view if it is still
 * showing.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.handneartech.unconfuse.Contact;

class ShareDetailWebViewClient extends WebViewClient {
    final ShareDetailActivity activity;
    /**
     * Cleared on each page start, so an error on an earlier page does not mark a later one as
     * failed.
     */
    private boolean loadFailed;
    ShareDetailWebViewClient(ShareDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {  //重写此方法表明点击网页里面的链接还是在当前的webview里跳转
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("ShareDetailActivity","--->onPageFinished: 被调用， Contact.loading="+ Contact.loading);
        if(activity.loadingView.isShowing()) {
            activity.loadingView.dismiss();
        }
        activity.showNoContent(loadFailed);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Cancelling makes the WebView stop loading any page whose certificate raises an error.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(activity.loadingView.isShowing()) {
            activity.loadingView.dismiss();
        }
        Log.d("ShareDetailActivity","--->onReceivedError: 被调用");
        loadFailed = true;
        activity.showNoContent(true);
    }
}
