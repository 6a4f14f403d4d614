/*
 * Reload callback for PositionSelectHavaStatuActivity that calls its loadData only when
 * NetworkUtils.checkNetWorkWithToast returns true, and otherwise does nothing more here.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class ReloadListener implements ReloadCallback {
    final PositionSelectHavaStatuActivity activity;

    ReloadListener(PositionSelectHavaStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.loadData();
        }
    }
}
