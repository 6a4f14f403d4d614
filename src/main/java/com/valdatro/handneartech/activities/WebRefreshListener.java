/*
 * Pull-to-refresh handler for the time statistics web page. With a network it reloads the page URL
 * made from the fixed path plus the activity's query string; without one it ends the refresh at
 * once.
 */
package com.valdatro.handneartech.activities;

import android.webkit.WebView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;

final class WebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
  final TimeStatisticsWebActivity activity;

  WebRefreshListener(TimeStatisticsWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase<WebView> refreshView) {
    // checkNetWorkWithToast is expected to show its own toast when there is no network, so no
    // message is added here.
    if (NetworkUtils.checkNetWorkWithToast()) {
      activity.webView.loadUrl(HttpClientConnector.toServerUrl("https://apptech.service.example/h5/index.aspx" + activity.query));
    } else {
      // Ends the refresh state here, since no page load has been started.
      refreshView.onRefreshComplete();
    }
  }
}
