/*
 * Handles pull-to-refresh on the cancel messages list: only a pull from the header does anything,
 * and it reloads messages when the network check passes.
 */
package com.valdatro.handneartech.activities;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class CancelUpClockRefreshListener implements PullToRefreshBase.d<ListView> {

    final CancelUpClockMessagesActivity activity;

    CancelUpClockRefreshListener(CancelUpClockMessagesActivity cancelUpClockMessagesActivity) {
        activity = cancelUpClockMessagesActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltRefreshListView) {
        if (activity.listView.isHeaderShown()) {
            // Update
            if (NetworkUtils.checkNetWorkWithToast()) {
                activity.requestMessages();
            } else {
                // With no network nothing is requested, so the refresh indicator is told to finish
                // on its own, with 2000 passed as the delay.
                activity.listView.onPostRefreshComplete(2000);
            }
        }
    }
}
