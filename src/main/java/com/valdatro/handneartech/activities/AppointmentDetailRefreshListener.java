/*
 * Closes the clicked dialog on the appointment detail screen, then calls the activity's
 * cancelAppointment with 4, the same call AppointmentCancelConfirmListener makes after its
 * dismiss.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AppointmentDetailRefreshListener implements DialogInterface.OnClickListener {
    final AppointmentDetailActivity.AppointmentHandler holder;
    final AppointmentDetailActivity activity;
    AppointmentDetailRefreshListener(AppointmentDetailActivity.AppointmentHandler holder, AppointmentDetailActivity activity){
        this.holder = holder;
        this.activity = activity;
    }
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.cancelAppointment(4);
    }
}
