/*
 * Routes pull-to-refresh on the fans list: a header pull reloads the list through RefreshData, and
 * a footer pull fetches more through LoadingData. The header is checked first, so if both report
 * as shown only the refresh runs.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.widget.SwipeMenuListView;

class FansListRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {

    final FansListActivity activity;

    FansListRefreshListener(FansListActivity holder){
        this.activity = holder;
    }

    // 加载数据
    @Override
    public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        if (activity.listView.isHeaderShown()) {
            //刷新数据
            activity.RefreshData();


        } else if (activity.listView.isFooterShown()) {
            //加载更多粉丝数据
            activity.LoadingData();

        }
    }
}
