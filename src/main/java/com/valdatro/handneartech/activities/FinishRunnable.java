/*
 * Runnable whose run() calls finish() on the AddAppointmentOnlyTechActivity it was built with,
 * closing that screen; it holds strong references to both constructor arguments until dropped.
 */
package com.valdatro.handneartech.activities;

class FinishRunnable implements Runnable {
    final AddAppointmentOnlyTechActivity.AppointmentHandler callback;
    final AddAppointmentOnlyTechActivity activity;

    FinishRunnable(AddAppointmentOnlyTechActivity.AppointmentHandler callback, AddAppointmentOnlyTechActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
