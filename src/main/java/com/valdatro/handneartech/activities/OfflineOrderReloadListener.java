/*
 * Reload callback for OfflineOrderListActivity. When NetworkUtils.checkNetWorkWithToast passes, it
 * shows the loading mask and refreshes the fragment for the current selectedStatus; otherwise
 * nothing happens.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class OfflineOrderReloadListener implements ReloadCallback {
    final OfflineOrderListActivity activity;
    OfflineOrderReloadListener(OfflineOrderListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.maskView.showLoading();
            activity.fragment.refreshList(activity.selectedStatus);
        }
    }
}
