/*
 * Reloads the time-statistics web page: the fixed page address plus the activity's query string
 * goes through toServerUrl and is loaded into the activity's web view.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;

class TimeStatisticsReloadListener implements ReloadCallback {
    final TimeStatisticsWebActivity activity;

    TimeStatisticsReloadListener(TimeStatisticsWebActivity timeStatisticsWebActivity) {
        this.activity = timeStatisticsWebActivity;
    }

    @Override
    public void reload() {
        // When the check fails nothing is loaded, and the page stays as it is.
        if (NetworkUtils.checkNetWorkWithToast()) {
            this.activity.webView.loadUrl(HttpClientConnector.toServerUrl("https://app.vendor.example/h5/index.aspx" + this.activity.query));
        }
    }
}
