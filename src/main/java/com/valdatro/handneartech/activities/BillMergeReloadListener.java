/*
 * Forwards a reload request to the owning BillMergeActivity by telling its billFragment to run
 * firstTimeLoad again.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class BillMergeReloadListener implements ReloadCallback {

    final BillMergeActivity activity;

    BillMergeReloadListener(BillMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.billFragment.firstTimeLoad();
    }
}
