/*
 * Confirm handler on the appointment verification screen: it closes the dialog, then starts the
 * reservation through the activity's beginReserve.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class VerifyAppointmentConfirmListener implements DialogInterface.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    VerifyAppointmentConfirmListener(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.beginReserve();
    }

}
