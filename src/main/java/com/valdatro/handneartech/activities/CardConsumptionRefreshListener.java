/*
 * Pull-to-refresh listener for card consumption details. With a network connection, pull-down
 * refreshes the data and pull-up loads the page held in pageIndex; either way the list's refresh
 * state is then ended. It passes 1000 after a request and 500 when offline.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class CardConsumptionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CardConsumptionDetailsActivity activity;

    CardConsumptionRefreshListener(CardConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.hasNetWork()) {
            // Reset before refreshData, so a later pull-up passes 2 to loadMore unless refreshData
            // changes pageIndex itself.
            activity.pageIndex = 2;
            activity.refreshData();
            activity.listView.onPostRefreshComplete(1000);
        } else activity.listView.onPostRefreshComplete(500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.hasNetWork()) {
            // pageIndex is read as it stands; advancing it is left to loadMore or the activity.
            activity.loadMore(activity.pageIndex);
            activity.listView.onPostRefreshComplete(1000);
        } else activity.listView.onPostRefreshComplete(500);
    }
}
