/*
 * Dialog button handler for ChangeTechAppointmentActivity. Whichever button is pressed, its only
 * action is to dismiss the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeAppointmentDialogListener implements DialogInterface.OnClickListener {
    final ChangeTechAppointmentActivity outerActivity;

    ChangeAppointmentDialogListener(ChangeTechAppointmentActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        dialog.dismiss();
    }
}
