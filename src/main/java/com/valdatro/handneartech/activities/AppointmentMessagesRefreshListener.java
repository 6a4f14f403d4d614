/*
 * Answers a pull-to-refresh on the appointment message list. When the network is up it reloads the
 * messages; when it is down it ends the refresh indicator after two seconds.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class AppointmentMessagesRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AppointmentMessagesActivity activity;


    AppointmentMessagesRefreshListener(AppointmentMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only a header pull acts; a footer pull falls through and leaves the refresh untouched
        // here.
        if(activity.listView.isHeaderShown()) {
            boolean isNetConnected = NetworkUtils.checkNetWorkWithToast();
            if (isNetConnected) {
                activity.loadMessages();
            } else {
                activity.listView.onPostRefreshComplete(2000L);
            }
        }
    }


}
