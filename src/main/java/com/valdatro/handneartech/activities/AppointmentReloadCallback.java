/*
 * Reload hook for the appointment verification screen that calls the activity's loadData, but only
 * when the network check passes.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class AppointmentReloadCallback implements ReloadCallback {

    final NewVerrifyAppointmentActivity activity;

    AppointmentReloadCallback(NewVerrifyAppointmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void reload() {
        // When this check returns false, nothing is reloaded.
        if (NetworkUtils.checkNetWorkWithToast()) {
            activity.loadData();
        }
    }

}
