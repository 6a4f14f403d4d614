/*
 * Retry hook for the appointment verification screen: each reload call runs the activity's
 * loadReserveInfo again.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class TechVerifyAppointmentReloadListener implements ReloadCallback {
    final VerrifyAppointmentFromTechActivity activity;

    TechVerifyAppointmentReloadListener(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadReserveInfo();
    }
}
