/*
 * Dialog button handler that calls submitModify on the ChangeTechAppointmentActivity and then
 * dismisses the dialog, whichever button it is attached to.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ChangeAppointmentCancelListener implements DialogInterface.OnClickListener {
    final ChangeTechAppointmentActivity activity;

    ChangeAppointmentCancelListener(ChangeTechAppointmentActivity outerClass) {
        this.activity=outerClass;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitModify();
        dialog.dismiss();
    }
}
