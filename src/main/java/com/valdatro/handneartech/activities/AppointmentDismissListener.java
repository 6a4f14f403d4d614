/*
 * Dismisses the dialog on any button click, whichever button it was; it keeps a
 * NewVerrifyAppointmentActivity reference and does nothing else.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AppointmentDismissListener implements DialogInterface.OnClickListener {
    final NewVerrifyAppointmentActivity activity;
    AppointmentDismissListener(NewVerrifyAppointmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
