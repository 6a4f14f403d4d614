/*
 * Answers a pull-to-refresh on the room-change message list. It requests the messages again when
 * online, or finishes the refresh after 2000 ms when offline.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class ChangeRoomMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ChangeRoomMessageActivity activity;

    ChangeRoomMessageRefreshListener(ChangeRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Footer pulls are ignored, so only a header pull starts a request or a delayed
        // completion.
        if(activity.messageListView.isHeaderShown()) {
            boolean isNetConnected = NetworkUtils.checkNetWorkWithToast();
            if (isNetConnected) {
                activity.requestMessages();
            } else {
                activity.messageListView.onPostRefreshComplete(2000L);
            }
        }
    }


}
