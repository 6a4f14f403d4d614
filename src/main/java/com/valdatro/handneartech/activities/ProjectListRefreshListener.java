/*
 * Handles pull-to-refresh on the project chooser list. A footer pull posts an
 * AddTestProjectsRunnable, and a header pull resets pageNum to 1 and posts a ProjectRefreshTask,
 * each after 2000 ms on the list view. Without a network, either pull just closes the indicator
 * after 200 ms.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class ProjectListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final com.valdatro.handneartech.activities.ChooseProjectActivity activity;

    ProjectListRefreshListener(com.valdatro.handneartech.activities.ChooseProjectActivity chooseprojectactivity) {
        activity = chooseprojectactivity;
    }

    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // The footer is checked first, and each branch returns, so when both report shown only the
        // footer path runs.
        if (activity.refreshList.isFooterShown()) {
            if (!NetworkUtils.checkNetWorkWithToast()) {
                activity.refreshList.onPostRefreshComplete(200L);
                return;
            }
            activity.refreshList.postDelayed(new AddTestProjectsRunnable(this), 2000L);
            return;
        }
        if (activity.refreshList.isHeaderShown()) {
            if (!NetworkUtils.checkNetWorkWithToast()) {
                activity.refreshList.onPostRefreshComplete(200L);
                return;
            }
            // pageNum goes back to 1 before the header refresh, so a later footer load starts
            // counting from the first page.
            activity.pageNum = 1;
            activity.refreshList.postDelayed(new ProjectRefreshTask(this), 2000L);
        }
    }
}
