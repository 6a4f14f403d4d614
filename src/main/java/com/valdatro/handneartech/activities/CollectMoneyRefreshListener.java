/*
 * Pull-to-refresh handler for the consumption detail list. With a network it calls
 * onPostRefreshComplete with 500 and reloads the data through refreshData; without one it only
 * calls onPostRefreshComplete with 200, so the pull indicator still ends.
 */
package com.valdatro.handneartech.activities;

import android.widget.ExpandableListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class CollectMoneyRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    final CollectMoneyConsumptionDetailActivity activity;
    CollectMoneyRefreshListener(CollectMoneyConsumptionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        if(NetworkUtils.checkNetWorkWithToast()){
            activity.refreshListView.onPostRefreshComplete(500);
            activity.refreshData();
        } else {
            activity.refreshListView.onPostRefreshComplete(200);
        }
    }


}
