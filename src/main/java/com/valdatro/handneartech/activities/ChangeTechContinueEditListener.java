/*
 * Dialog button listener for ChangeTechAppointmentActivity. It keeps the activity it is given, but
 * its click only dismisses the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeTechContinueEditListener implements DialogInterface.OnClickListener {
    final ChangeTechAppointmentActivity activity;

    ChangeTechContinueEditListener(ChangeTechAppointmentActivity changetechappointmentactivity) {
        activity = changetechappointmentactivity;
    }

    /**
     * Only closes the dialog; no activity state changes.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
