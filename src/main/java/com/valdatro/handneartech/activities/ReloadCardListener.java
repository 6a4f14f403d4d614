/*
 * Reload callback for QueryCardNewActivity. It shows the loading view first, then calls
 * RefreshData to fetch the data again.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class ReloadCardListener implements ReloadCallback {
    final QueryCardNewActivity activity;

    ReloadCardListener(QueryCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadingView.showLoading();
        activity.RefreshData();
    }
}
