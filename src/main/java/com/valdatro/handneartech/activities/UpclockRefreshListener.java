/*
 * Pull-to-refresh handler for UpclockMessagesActivity that reloads the messages only when the pull
 * came from the header.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class UpclockRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UpclockMessagesActivity activity;

    UpclockRefreshListener(UpclockMessagesActivity upclockMessagesActivity) {
        this.activity = upclockMessagesActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulls from the footer are ignored here.
        if (activity.listView.isHeaderShown()) {
            if (NetworkUtils.checkNetWorkWithToast()) {
                activity.loadMessages();
            } else {
                // Without a network, it ends the refresh indicator through
                // onPostRefreshComplete(2000) instead of loading.
                activity.listView.onPostRefreshComplete(2000);
            }
        }
    }
}
