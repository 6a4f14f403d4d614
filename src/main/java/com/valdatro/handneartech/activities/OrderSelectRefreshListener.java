/*
 * Pull-to-refresh for the technician list: a header pull reloads the list for the current
 * servicesId, and a footer pull loads the next page.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

// 装配上下拉刷新
class OrderSelectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderSelectTechActivity activity;

    OrderSelectRefreshListener(OrderSelectTechActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The header is checked first. For a footer pull, pageNo is raised before the call, so
        // after page 1 the request is for page 2, and the new value stays in the activity.
        if (activity.pullList.isHeaderShown()) {
            // 下拉刷新：重新加载数据
            activity.loadTechList(activity.servicesId);
        } else if (activity.pullList.isFooterShown()) {
            // 上拉刷新：加载下一页数据
            activity.onLoadProgress(activity.servicesId, ++activity.pageNo);
        }
    }
}
