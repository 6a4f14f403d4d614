/*
 * Routes a pull on the online order list. A footer pull calls requestOrders(false). A header pull
 * resets currentPage to 1 and calls requestOrders(true). With no network, a runnable posted 100 ms
 * later only ends the refresh state, so the list does not stay stuck refreshing.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

class OnlineOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OnlineOrderListActivity activity;


    OnlineOrderRefreshListener(OnlineOrderListActivity onlineOrderListActivity) {
        activity = onlineOrderListActivity;
    }

    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // The footer is checked first, and if neither the footer nor the header is shown, nothing
        // happens.
        if (activity.ordersListView.isFooterShown()) {
            if (activity.checkNetwork()) {
                activity.requestOrders(false);
            } else {
                activity.handler.postDelayed(new RefreshCompleteRunnable(this), 100L);
            }
        } else if (activity.ordersListView.isHeaderShown()) {
            if (activity.checkNetwork()) {
                activity.currentPage = 1;
                activity.requestOrders(true);
            } else {
                activity.handler.postDelayed(new OnlineOrderHeaderCompleteRunnable(this), 100L);
            }
        }
    }


}
