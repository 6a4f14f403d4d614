/*
 * Handles pull-to-refresh on the customer query list. A header pull reloads the first page for the
 * current status, and a footer pull loads activity.pageNum. Both branches first check the network
 * and, with no connection, close the refresh indicator instead of requesting.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class CustomerQueryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final com.valdatro.handneartech.activities.CustomerQueryActivity activity;

    CustomerQueryRefreshListener(com.valdatro.handneartech.activities.CustomerQueryActivity customerqueryactivity)
    {
        activity = customerqueryactivity;
    }

    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Header and footer are tested in two separate ifs, so if both report shown, both requests
        // are made.
        if (activity.listView.isHeaderShown()) 
        {
            if (!NetworkUtils.checkNetWorkWithToast()) 
            {
                // Without a network, the spinner is closed after 2000 ms so the list does not stay
                // stuck in the refreshing state.
                activity.listView.onPostRefreshComplete(2000L);
            } else {
                activity.requestFirstPage(activity.currentStatus);
            }
        }
        if (activity.listView.isFooterShown()) {
            if (!NetworkUtils.checkNetWorkWithToast()) {
                activity.listView.onPostRefreshComplete(2000L);
            } else {
                activity.requestPage(activity.pageNum, activity.currentStatus);
            }
        }
    }
}
