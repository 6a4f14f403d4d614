/*
 * Pull-to-refresh listener for the package project list. Pulling down with a network connection
 * ends the refresh indicator with a delay of 2000 and requests the package items; without a
 * network it only ends the indicator with a delay of 500. Pulling up does nothing.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

/**
 * 下拉刷新
 */
class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    PullDownRefreshListener(PackageSelectProjActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (NetworkUtils.hasNetWork())
        {
            activity.projListView.onPostRefreshComplete(2000);
            activity.requestPackageItems();
        }
        else
        {
            // 500l is a long literal, the same delay type as the 2000 above.
            activity.projListView.onPostRefreshComplete(500l);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {

    }

    final PackageSelectProjActivity activity;
}
