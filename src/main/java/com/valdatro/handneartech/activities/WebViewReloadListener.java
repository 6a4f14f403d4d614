/*
 * Reload callback for ClockResultWebActivity that reloads the web view from the toServerUrl
 * address when checkNetWorkWithToast passes. Otherwise it does nothing; there is no refresh state
 * to complete here, unlike the pull listener.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;

class WebViewReloadListener implements ReloadCallback {
    final ClockResultWebActivity activity;

    WebViewReloadListener(ClockResultWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetWorkWithToast()){
            activity.webView.loadUrl(HttpClientConnector.toServerUrl("https://service.example/api"));
        }
    }
}
