/*
 * Pull-to-refresh handler for the clock fragment's list: it asks the fragment to request the bell
 * list again when NetworkUtils reports a connection, and otherwise asks the list to finish its
 * refresh with a 2000 ms argument.
 */
package com.valdatro.handneartech.fragments;

import android.widget.ListView;

import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;

class NetworkRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UpOrDownClockFragment clockFragment;

    NetworkRefreshListener(UpOrDownClockFragment clockFragment) {
        this.clockFragment = clockFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Footer and header pulls are handled the same way; if neither is shown, the pull does
        // nothing.
        if (clockFragment.pullRefreshList.isFooterShown()) {
            if (NetworkUtils.checkNetWorkWithToast()) {
                clockFragment.requestBellList();
            } else {
                clockFragment.pullRefreshList.onPostRefreshComplete(2000L);
            }
        } else if (clockFragment.pullRefreshList.isHeaderShown()) {
            if (NetworkUtils.checkNetWorkWithToast()) {
                clockFragment.requestBellList();

            } else {
                clockFragment.pullRefreshList.onPostRefreshComplete(2000L);
            }
        }
    }
}
