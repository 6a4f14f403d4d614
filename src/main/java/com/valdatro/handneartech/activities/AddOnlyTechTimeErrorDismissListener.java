/*
 * Dialog button listener tied to AddAppointmentOnlyTechActivity: a click on any button only
 * dismisses the dialog and leaves the activity's state as it was.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class AddOnlyTechTimeErrorDismissListener implements DialogInterface.OnClickListener {

    final AddAppointmentOnlyTechActivity activity;

    AddOnlyTechTimeErrorDismissListener(AddAppointmentOnlyTechActivity who) {
        activity = who;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
