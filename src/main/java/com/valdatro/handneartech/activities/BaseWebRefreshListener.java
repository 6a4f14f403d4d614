/*
 * Reloads the activity's current page when the web view is pulled to refresh, or ends the refresh
 * at once when there is no network.
 */
package com.valdatro.handneartech.activities;

import android.webkit.WebView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class BaseWebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    final BaseWebActivity activity;

    BaseWebRefreshListener(BaseWebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        boolean isNetConnnected = NetworkUtils.checkNetWorkWithToast();
        if (isNetConnnected) {
            // A urlMode of -1 appends urlSuffix to currentUrl, so a currentUrl of "a" with suffix
            // "b" loads "ab"; any other mode loads currentUrl unchanged.
            if (activity.urlMode == -1) {
                activity.webView.loadUrl(activity.currentUrl + activity.urlSuffix);
            } else {
                activity.webView.loadUrl(activity.currentUrl);
            }
        } else {
            // No page load follows when offline, so without this call the refresh indicator would
            // stay visible.
            refreshView.onRefreshComplete();
        }
    }

}
