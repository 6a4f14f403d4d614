/*
 * Pull-to-refresh listener for the appointment list. When a network connection is present, a
 * pull-down reloads the first page and a pull-up appends the next one; both then call
 * onPostRefreshComplete on the list with 2000.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class AppointmentManagePullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final NewAppointmentManageActivity activity;

    AppointmentManagePullListener(NewAppointmentManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without a connection, no request is made and the loading view shows its error state
        // instead.
        if (NetworkUtils.isNetworkerConnect()) {
            activity.requestFirstPage();
            activity.listView.onPostRefreshComplete(2000);
        } else {
            // onPostRefreshComplete is not called on this path.
            activity.loadingView.showError();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkerConnect()) {
            activity.loadMoreData();
            activity.listView.onPostRefreshComplete(2000);
        } else {
            activity.loadingView.showError();
        }
    }
}
