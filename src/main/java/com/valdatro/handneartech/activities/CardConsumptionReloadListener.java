/*
 * Reload callback for the card consumption screen that calls refreshData only when hasNetWork
 * reports a connection.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class CardConsumptionReloadListener implements ReloadCallback {

    final CardConsumptionDetailsActivity activity;

    CardConsumptionReloadListener(CardConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        // When offline, reload does nothing and shows no message.
        if (NetworkUtils.hasNetWork()) {
            activity.refreshData();
        }
    }
}
