/*
 * Pull-to-refresh handler for PackageDetailActivity's list. Pulling down refreshes the data only
 * when NetworkUtils.checkNetWorkWithToast passes. Either way the refresh is ended with
 * onPostRefreshComplete: 1000L after a refresh, 500L when the check fails.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PackageDetailActivity activity;

    PullRefreshListener(PackageDetailActivity packageDetailActivity) {
        activity = packageDetailActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.refreshData();
            activity.listView.onPostRefreshComplete(1000L);
        } else {
            activity.listView.onPostRefreshComplete(500L);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
