/*
 * Reload action for the consumption details screen; it calls firstTimeLoad on the activity's
 * detailFragment.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class UserConsumptionReloadListener implements ReloadCallback {

    final UserConsumptionDetailsActivity activity;

    UserConsumptionReloadListener(UserConsumptionDetailsActivity holder){
        this.activity = holder;
    }

    @Override
    public void reload() {
        activity.detailFragment.firstTimeLoad();
    }
}
