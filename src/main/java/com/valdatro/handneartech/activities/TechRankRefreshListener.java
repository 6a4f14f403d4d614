/*
 * Sends a pull on the technician ranking list to load-more or refresh, and closes the indicator
 * when the network check fails.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class TechRankRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

    final TechRankActivity activity;
    TechRankRefreshListener(TechRankActivity act){
        activity = act;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer is checked first, so a bottom pull loads more; when neither header nor footer
        // is shown, nothing is called.
        if (activity.refreshListView.isFooterShown()) {
            if (NetworkUtils.checkNetWorkWithToast()) {
                activity.LoadMoreData();
            } else {
                activity.refreshListView.onRefreshComplete();
            }
        } else if (activity.refreshListView.isHeaderShown()) {
            if (NetworkUtils.checkNetWorkWithToast()) {
                activity.RefreshData();
            } else {
                activity.refreshListView.onRefreshComplete();
            }
        }
    }
}
