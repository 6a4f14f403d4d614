/*
 * Reload hook that asks the expense detail activity to load details again for the cardNo it holds
 * when reload runs.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class CustomerExpenseReloadListener implements ReloadCallback {
    final CustomerExpenseDetailActivity activity;

    CustomerExpenseReloadListener(CustomerExpenseDetailActivity customerExpenseDetailActivity) {
        activity = customerExpenseDetailActivity;
    }

    public void reload() {
        activity.loadDetails(activity.cardNo);
    }
}
