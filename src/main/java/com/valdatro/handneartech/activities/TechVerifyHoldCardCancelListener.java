/*
 * Dialog button handler on the appointment verification screen that only dismisses the dialog and
 * leaves the activity as it is.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class TechVerifyHoldCardCancelListener implements DialogInterface.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    TechVerifyHoldCardCancelListener(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
