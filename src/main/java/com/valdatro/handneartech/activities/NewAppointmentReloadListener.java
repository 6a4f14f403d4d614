/*
 * On a reload request, refreshes the new-appointment screen when the network check passes, and
 * otherwise puts the screen's loading view into its error state.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class NewAppointmentReloadListener implements ReloadCallback {
    final NewAppointmentManageActivity activity;

    NewAppointmentReloadListener(NewAppointmentManageActivity newAppointmentManageActivity) {
        this.activity = newAppointmentManageActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            this.activity.refresh();
        } else {
            this.activity.loadingView.showError();
        }
    }
}
