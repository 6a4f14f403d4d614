/*
 * Reload callback for the order project screen. It calls RequestProDuctType again only when
 * NetworkUtils.checkNetWorkWithToast returns true; otherwise it does nothing further here.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class OrderProjectReloadListener implements ReloadCallback {
    final OrderSelectProjectActivity activity;

    OrderProjectReloadListener(OrderSelectProjectActivity projectActivity) {
        activity = projectActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.RequestProDuctType();
        }
    }
}
