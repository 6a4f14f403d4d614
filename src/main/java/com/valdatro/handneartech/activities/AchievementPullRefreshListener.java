/*
 * Handles both pull directions on the achievement scroll view. Each direction first checks
 * connectivity. When offline, it shows the no-network toast and ends the refresh. When online,
 * pulling down calls refreshData and pulling up calls requestRefreshData on the activity.
 */
package com.valdatro.handneartech.activities;

import android.widget.ScrollView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

class AchievementPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final AchievementCensusActivity activity;

    AchievementPullRefreshListener(AchievementCensusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!NetworkUtils.isNetworkerConnect()){
            ToastUtils.showCustomMessage(AppLoader.getInstance(), R.string.no_network);
            // No request is made on this path, so the refresh is ended here, 200 ms later.
            activity.refreshScrollView.onPostRefreshComplete(200L);
            return;
        }
        activity.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!NetworkUtils.isNetworkerConnect()){
            ToastUtils.showCustomMessage(AppLoader.getInstance(), R.string.no_network);
            // Same offline handling as the pull-down path.
            activity.refreshScrollView.onPostRefreshComplete(200L);
            return;
        }
        activity.requestRefreshData();
    }
}
