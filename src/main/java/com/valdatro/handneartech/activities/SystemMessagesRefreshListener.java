/*
 * Pull-to-refresh handler for the system message list that acts only when the list's header is
 * shown; otherwise a pull does nothing here. With a network it requests the messages again;
 * without one it ends the refresh by calling onPostRefreshComplete with 2000.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class SystemMessagesRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SystemMessagesActivity activity;
    SystemMessagesRefreshListener(SystemMessagesActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (activity.messageListView.isHeaderShown()) {
            if (NetworkUtils.checkNetWorkWithToast()) {
                activity.requestMessages();
            } else {
                activity.messageListView.onPostRefreshComplete(2000);
            }
        }
    }
}
