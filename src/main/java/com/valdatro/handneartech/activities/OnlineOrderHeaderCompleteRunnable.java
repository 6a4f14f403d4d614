/*
 * Deferred task that ends the header pull-to-refresh state on the order list when a pull-down
 * refresh starts with no network.
 */
package com.valdatro.handneartech.activities;

class OnlineOrderHeaderCompleteRunnable implements Runnable {
    final OnlineOrderRefreshListener listener;

    OnlineOrderHeaderCompleteRunnable(OnlineOrderRefreshListener onlineOrderRefreshListener) {
        listener = onlineOrderRefreshListener;
    }

    public void run() {
        listener.activity.ordersListView.onRefreshComplete();
    }
}
