/*
 * Dialog button handler on the appointment detail screen that closes the dialog, then asks the
 * activity to cancel the appointment, passing the code 4.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AppointmentCancelConfirmListener implements DialogInterface.OnClickListener {
    final AppointmentDetailActivity.AppointmentHandler holder;
    final AppointmentDetailActivity activity;

    AppointmentCancelConfirmListener(AppointmentDetailActivity.AppointmentHandler holder, AppointmentDetailActivity activity) {

        this.holder = holder;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before the activity is told, so it is already gone whatever
        // cancelAppointment then does.
        dialogInterface.dismiss();
        activity.cancelAppointment(4);
    }
}
