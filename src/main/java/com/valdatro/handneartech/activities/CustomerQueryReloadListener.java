/*
 * Reload callback for CustomerQueryActivity that requests the first page again for the activity's
 * currentStatus and shows the mask layer's loading state.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class CustomerQueryReloadListener implements ReloadCallback {

    final CustomerQueryActivity activity;

    CustomerQueryReloadListener(CustomerQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public void reload() {
        // When the network check returns false, neither the request nor the loading indicator is
        // started.
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.requestFirstPage(activity.currentStatus);
            activity.maskLayer.showLoading();
        }
    }
}
