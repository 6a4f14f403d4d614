/*
 * Handles pull-to-refresh on the moments list but reacts only to the footer, so a header pull does
 * nothing here.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

// 上拉时加载下一页动态
class AllMomentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AllMomentActivity activity;

    AllMomentRefreshListener(AllMomentActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.pullToRefreshList.isFooterShown()) {
            // pageNum is raised before the call, so from page 1 the request asks for page 2, at 20
            // items a page.
            activity.pageNum++;
            activity.loadMoments(activity.pageNum, 20, false);
        }
    }
}
