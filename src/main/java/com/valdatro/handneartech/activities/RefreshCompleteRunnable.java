/*
 * Runnable that ends the pull-to-refresh state of the orders list on the activity held by the
 * OnlineOrderRefreshListener.
 */
package com.valdatro.handneartech.activities;

class RefreshCompleteRunnable implements Runnable {
    final OnlineOrderRefreshListener holder;

    RefreshCompleteRunnable(OnlineOrderRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.ordersListView.onRefreshComplete();
    }
}
