/*
 * Pull-to-refresh handler for ClockResultWebActivity's web view. When checkNetWorkWithToast
 * passes, it reloads the page from the address built by HttpClientConnector.toServerUrl.
 */
package com.valdatro.handneartech.activities;

import android.webkit.WebView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;

class WebViewRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final ClockResultWebActivity activity;

    WebViewRefreshListener(ClockResultWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> views) {
        if (NetworkUtils.checkNetWorkWithToast()){
            activity.webView.loadUrl(HttpClientConnector.toServerUrl("https://service.example/api"));
        }else{
            // No page is loaded on this path, so the refresh is completed right away.
            views.onRefreshComplete();
        }
    }
}
