/*
 * Drives paging for ProjReplaceableListActivity's pull-to-refresh list: pull-down reloads from the
 * first page, and pull-up loads the page held in activity.pageNum.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class ProjListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProjReplaceableListActivity activity;
    ProjListRefreshListener(ProjReplaceableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        if (NetworkUtils.checkNetWorkWithToast()) {
            // pageNum is set to 2 before reloading, so the next pull-up asks for page 2 unless
            // requestFirstPage changes it.
            activity.pageNum = 2;
            activity.requestFirstPage();
        } else {
            // With no network, checkNetWorkWithToast has already shown a toast; the refresh is
            // still completed (passing 2000L) so the indicator does not keep spinning.
            activity.listView.onPostRefreshComplete(2000L);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载更多
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.requestPage(activity.pageNum);
        } else {
            activity.listView.onPostRefreshComplete(2000L);
        }
    }
}
