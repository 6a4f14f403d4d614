package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class AppointmentReloadListener2 implements ReloadCallback {
    final VerrifyAppointmentFromTechActivity activity;

    AppointmentReloadListener2(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadReserveInfo();
    }
}
