/*
 * Retry hook for the web screen: when a network is present it shows the loading view and reloads
 * currentUrl.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

/**
 * 加载失败后点击重试：重新加载当前页面（urlMode -1 时带上 urlSuffix）
 */
class WebReloadCallback implements ReloadCallback {

    final BaseWebActivity activity;

    WebReloadCallback(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        // With no network nothing is reloaded and the loading view is not shown.
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.loadingView.showLoading();
            if (activity.urlMode == -1) {
                // The suffix is joined as plain text: currentUrl "a" and urlSuffix "b" load "ab",
                // with no separator added.
                activity.webView.loadUrl(activity.currentUrl + activity.urlSuffix);
            } else {
                activity.webView.loadUrl(activity.currentUrl);
            }
        }
    }
}
