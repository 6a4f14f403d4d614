/*
 * Runnable that dismisses the mCustomLoadingView of the AppointmentDetailActivity it was built
 * with, each time it is run.
 */
package com.valdatro.handneartech.activities;

class DismissLoadingRunnable implements Runnable {
    final AppointmentDetailActivity activity;

    DismissLoadingRunnable(AppointmentDetailActivity appointmentDetailActivity) {
        activity = appointmentDetailActivity;
    }

    @Override
    public void run() {
        activity.mCustomLoadingView.dismiss();
    }
}
